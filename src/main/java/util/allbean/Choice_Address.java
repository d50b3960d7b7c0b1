/*
 * Holds one delivery address as plain properties, with unchecked getters and setters for each
 * field. Every text field stays null until set, type stays 0 and types stays false.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A delivery address. type 1 is the default address; types is a selection flag kept
 * on the client only.
 */
public class Choice_Address implements Serializable {
	private int id;
	private String name;
	/**
	 * The phone number is kept as a string, so leading zeros and formatting survive.
	 */
	private String telphone;
	/**
	 * The postcode is also a string, so a code such as "010010" keeps its leading zero.
	 */
	private String postcode;
	private String province;
	private String city;
	private String county;
	private String address;
	/**
	 * type is an int and types is a boolean. They are separate fields and are easy to confuse, so
	 * a change to one does not touch the other.
	 */
	private int type;
	private boolean types;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isTypes() {
		return types;
	}

	public void setTypes(boolean types) {
		this.types = types;
	}
}
