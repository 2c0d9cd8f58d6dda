/*
 * Stores one set of search preferences: city and county, each as an id plus display text, a price
 * range as two ints, a tag id and name, a keyword, a record id and a status. Each field is private
 * and has a plain getter and setter. The setters store values as given, with no range or null
 * checks.
 */
package com.renbevo.wula.entity;

public class PersonalTailor {
	private int City;                           //坐标信息中的城市ID
	private String CityTxt;                     //坐标信息中的城市
	private int County;                         //坐标信息中的县区ID
	private String CountyTxt;                   //坐标信息中的县区
	private int PriceLower;                     //价格区间小
	private int PriceUpper;                     //价格区间大
	private int Id;                             //编号
	private String TagID;                       //标签ID
	private String TagTxt;                      //标签名称
	private String WantGarden;                  //搜索关键字
	private int Status;                         //状态

	public int getCity() {
		return City;
	}

	/**
	 * The field name is capitalised and the parameter is not, so the bare assignment already
	 * targets the field. Renaming the parameter to City would make the line assign the parameter
	 * to itself.
	 */
	public void setCity(int city) {
		City = city;
	}

	public String getCityTxt() {
		return CityTxt;
	}

	public void setCityTxt(String cityTxt) {
		CityTxt = cityTxt;
	}

	public int getCounty() {
		return County;
	}

	public void setCounty(int county) {
		County = county;
	}

	public String getCountyTxt() {
		return CountyTxt;
	}

	public void setCountyTxt(String countyTxt) {
		CountyTxt = countyTxt;
	}

	public int getPriceLower() {
		return PriceLower;
	}

	public void setPriceLower(int priceLower) {
		PriceLower = priceLower;
	}

	public int getPriceUpper() {
		return PriceUpper;
	}

	public void setPriceUpper(int priceUpper) {
		PriceUpper = priceUpper;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTagID() {
		return TagID;
	}

	public void setTagID(String tagID) {
		TagID = tagID;
	}

	public String getTagTxt() {
		return TagTxt;
	}

	public void setTagTxt(String tagTxt) {
		TagTxt = tagTxt;
	}

	public String getWantGarden() {
		return WantGarden;
	}

	public void setWantGarden(String wantGarden) {
		WantGarden = wantGarden;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
