/*
 * Holds one diary entry: a text, a time and the list of its pictures, each set and read through
 * plain accessors.
 */
package util.allbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A diary entry of one orchid. date is in epoch milliseconds.
 */
public class DiaryAllsBean implements Serializable {
	private int id;
	private String description;
	private long date;
	/**
	 * The list stays null until set. The getter hands back this same list object, so changes a
	 * caller makes to it show in the bean.
	 */
	private ArrayList<DiaryImgeAllsBean> diaryimge;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public ArrayList<DiaryImgeAllsBean> getDiaryimge() {
		return diaryimge;
	}

	public void setDiaryimge(ArrayList<DiaryImgeAllsBean> diaryimge) {
		this.diaryimge = diaryimge;
	}
}
