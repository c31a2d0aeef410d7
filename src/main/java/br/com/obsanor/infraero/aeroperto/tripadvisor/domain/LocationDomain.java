package br.com.obsanor.infraero.aeroperto.tripadvisor.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One location as bound by Jackson. Unknown keys are ignored, and every field is boxed, so a key
 * absent from the response stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationDomain implements Serializable {
	/**
	 * Kept at 1. Changing the field layout breaks reading back instances serialized under the old
	 * layout.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * TripAdvisor ID
	 */
	private Long locationId;
	
	/**
	 * Jackson picks the JSON key from the getter and setter names, so renaming these accessors
	 * changes which key binds here.
	 */
	private String APIDetailUrl;

	private String writeReviewURL;

	/**
	 * Phone
	 */
	private String phone;
	
	/**
	 * Attraction name (if translation is available and matches requested
	 * language, the translated name is returned)
	 */
	private String name;

	/**
	 * Holds the category name in the requested language, while category keeps the untranslated
	 * value.
	 */
	private String categoryTranslated;
	
	private String category;
	
	/**
	 * Distance from the center point
	 */
	private Float distance;

	private String viewPhotoURL;

	private String thumbnail;

	/**
	 * A Boolean, so an absent flag stays null rather than false, and callers must check for null
	 * before unboxing.
	 */
	private Boolean thumbnailIsBlessed;

	private String showReviewsURL;

	/**
	 * Left null when the response omits it, so it should not be unboxed without a check.
	 */
	private Integer numReviews;

	// If attraction provides a website for their location, it is returned
	private String ownerWebsite;

	/**
	 * Latitude returned in decimal degree (+-DDDD.DDDDDDD)
	 */
	private Float latitude;

	/**
	 * Longitude returned in decimal degree (+-DDDD.DDDDDDD)
	 */
	private Float longitude;

	private String locationString;

	/**
	 * Bearing from center point specified in degrees. 0 degree is north. Will
	 * be empty if the location is missing required information to compute the
	 * direction.
	 */
	private String bearing;

	private String rankingCategory;

	/**
	 * rawRanking is the numeric value and ranking the text form, and the two are bound
	 * independently.
	 */
	private Float rawRanking;

	private String ranking;

	/**
	 * Left null when the location has no rating.
	 */
	private Float rating;

	private String subcategory;

	private String subcategoryKey;

	/**
	 * Available price: "$10-$20", "$$-$", etc
	 */
	private String price;

	/**
	 * Category specific data
	 */
	// A comma separated list of types that can be: castles, museums, churches,
	// galleries, or specialty shops. If attraction not flagged for these types,
	// but instead is a post office for example, the value "post office" will be
	// returned.
	
	private String attractionTypes;

	/**
	 * A comma separated list of cuisines served at the restaurant.
	 */
	private String cuisine;

	/**
	 * Left null when the response has no hotel class, so callers must null-check before unboxing.
	 */
	private Integer hotelClass;

	private String checkRatesURL;
	
    /**
     * Binds the webUrl key. Its accessors sit apart from the other getters but follow the same
     * naming.
     */
    private String webUrl;
	
	public String getWebUrl() {
		return webUrl;
	}
	
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public String getAPIDetailUrl() {
		return APIDetailUrl;
	}

	public void setAPIDetailUrl(String aPIDetailUrl) {
		APIDetailUrl = aPIDetailUrl;
	}

	public String getWriteReviewURL() {
		return writeReviewURL;
	}

	public void setWriteReviewURL(String writeReviewURL) {
		this.writeReviewURL = writeReviewURL;
	}

	public String getCategoryTranslated() {
		return categoryTranslated;
	}

	public void setCategoryTranslated(String categoryTranslated) {
		this.categoryTranslated = categoryTranslated;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public String getViewPhotoURL() {
		return viewPhotoURL;
	}

	public void setViewPhotoURL(String viewPhotoURL) {
		this.viewPhotoURL = viewPhotoURL;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Boolean getThumbnailIsBlessed() {
		return thumbnailIsBlessed;
	}

	public void setThumbnailIsBlessed(Boolean thumbnailIsBlessed) {
		this.thumbnailIsBlessed = thumbnailIsBlessed;
	}

	public String getShowReviewsURL() {
		return showReviewsURL;
	}

	public void setShowReviewsURL(String showReviewsURL) {
		this.showReviewsURL = showReviewsURL;
	}

	public Integer getNumReviews() {
		return numReviews;
	}

	public void setNumReviews(Integer numReviews) {
		this.numReviews = numReviews;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwnerWebsite() {
		return ownerWebsite;
	}

	public void setOwnerWebsite(String ownerWebsite) {
		this.ownerWebsite = ownerWebsite;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public String getLocationString() {
		return locationString;
	}

	public void setLocationString(String locationString) {
		this.locationString = locationString;
	}

	public String getBearing() {
		return bearing;
	}

	public void setBearing(String bearing) {
		this.bearing = bearing;
	}

	public String getRankingCategory() {
		return rankingCategory;
	}

	public void setRankingCategory(String rankingCategory) {
		this.rankingCategory = rankingCategory;
	}

	public Float getRawRanking() {
		return rawRanking;
	}

	public void setRawRanking(Float rawRanking) {
		this.rawRanking = rawRanking;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public Float getRating() {
		return rating;
	}

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getSubcategoryKey() {
		return subcategoryKey;
	}

	public void setSubcategoryKey(String subcategoryKey) {
		this.subcategoryKey = subcategoryKey;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAttractionTypes() {
		return attractionTypes;
	}

	public void setAttractionTypes(String attractionTypes) {
		this.attractionTypes = attractionTypes;
	}

	public String getCuisine() {
		return cuisine;
	}

	public void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	public Integer getHotelClass() {
		return hotelClass;
	}

	public void setHotelClass(Integer hotelClass) {
		this.hotelClass = hotelClass;
	}

	public String getCheckRatesURL() {
		return checkRatesURL;
	}

	public void setCheckRatesURL(String checkRatesURL) {
		this.checkRatesURL = checkRatesURL;
	}

}
