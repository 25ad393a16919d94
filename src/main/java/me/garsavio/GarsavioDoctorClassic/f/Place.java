package me.garsavio.GarsavioDoctorClassic.f;

/**
 * Shared location fields; lng and lat are in degrees and dist is whatever unit the subclass
 * stores.
 */
public class Place {
	
	/**
	 * 名称
	 */
	private String name;
	
	/**
	 *  地址
	 */
	private String address;
	
	/**
	 * 经纬度
	 */
	private double lng;
	private double lat;
	
	/**
	 * 距离
	 */
	private double dist;
	
	/**
	 * 名称
	 * @return
	 */
	public final String getName() {
		return name;
	}
	
	/**
	 * 名称
	 * @param name
	 */
	public final void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 地址
	 * @return
	 */
	public final String getAddress() {
		return address;
	}
	
	/**
	 * 地址
	 * @param address
	 */
	public final void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * 纬度
	 * @return
	 */
	public final double getLat() {
		return lat;
	}
	
	/**
	 * 纬度
	 * @param lat
	 */
	public final void setLat(double lat) {
		this.lat = lat;
	}
	
	/**
	 * 经度
	 * @return
	 */
	public final double getLng() {
		return lng;
	}
	
	/**
	 * 经度
	 * @param lng
	 */
	public final void setLng(double lng) {
		this.lng = lng;
	}
	
	/**
	 * 距离
	 * @return
	 */
	public final double getDist() {
		return dist;
	}
	
	/**
	 * 距离
	 * @param dist
	 */
	public final void setDist(double dist) {
		this.dist = dist;
	}
	
}
