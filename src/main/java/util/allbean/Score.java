package util.allbean;

import java.io.Serializable;

/**
 * Points of a user (score): totalscore.
 */
public class Score implements Serializable {
	private int totalscore;

	public int getTotalscore() {
		return totalscore;
	}

	public void setTotalscore(int totalscore) {
		this.totalscore = totalscore;
	}
}
