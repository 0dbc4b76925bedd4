package com.calmedor.zhipai.bean;

/**
 * One picture to send over the upload socket: the fields of the 69-byte file head (length, user,
 * zone, province, city, name, package number, bytes already sent, last-package flag, error code)
 * plus the local path of the file.
 */
public class UploadPicBean {
	private long length;
	private long cmId;
	private int bitZone;
	private int provinceId;
	private int cityId;
	/**
	 * filePath is the local path and not part of the head; fileName is what the head carries.
	 */
	private String filePath;
	private String fileName;
	private int packageNum;
	/**
	 * sendByte is a long, so counts past 2,147,483,647 bytes, the int limit, still fit.
	 */
	private long sendByte;
	/**
	 * lastPackageBit is an int, not a boolean; this class does not limit it to 0 and 1.
	 */
	private int lastPackageBit;
	private int errCode;

	public void setLength(long length) {
		this.length = length;
	}

	public long getCmId() {
		return cmId;
	}

	public void setCmId(long cmId) {
		this.cmId = cmId;
	}

	public int getBitZone() {
		return bitZone;
	}

	public void setBitZone(int bitZone) {
		this.bitZone = bitZone;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getPackageNum() {
		return packageNum;
	}

	public void setPackageNum(int packageNum) {
		this.packageNum = packageNum;
	}

	public long getSendByte() {
		return sendByte;
	}

	public void setSendByte(long sendByte) {
		this.sendByte = sendByte;
	}

	public int getLastPackageBit() {
		return lastPackageBit;
	}

	public void setLastPackageBit(int lastPackageBit) {
		this.lastPackageBit = lastPackageBit;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
}
