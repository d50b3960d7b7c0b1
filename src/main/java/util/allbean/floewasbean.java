/*
 * Holds one int hit count, read through DataBean.getFlowerCount().
 */
package util.allbean;

public class floewasbean {
	private int hit;

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}
	
	

}
