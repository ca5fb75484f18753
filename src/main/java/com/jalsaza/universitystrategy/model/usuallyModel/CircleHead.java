/*
 * Plain bean of four private String fields: gang, head, isChampion and leader. Each has one getter
 * and one setter with no checks, so null and empty values pass through unchanged. isChampion is
 * held as a String, not a boolean, and the class is not Serializable.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class CircleHead {

	private String gang ;
	private String head;
	private String isChampion;
	private String leader;
	public String getGang() {
		return gang;
	}
	public String getHead() {
		return head;
	}
	public String getIsChampion() {
		return isChampion;
	}
	public String getLeader() {
		return leader;
	}
	public void setGang(String gang) {
		this.gang = gang;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public void setIsChampion(String isChampion) {
		this.isChampion = isChampion;
	}
	public void setLeader(String leader) {
		this.leader = leader;
	}
	
	
	
}
