/*
 * Holds the JSON body of a reviews request: a list of ReviewDomain entries and a Metadata object.
 * Fields the class does not declare are skipped rather than failing the parse.
 */
package br.com.obsanor.infraero.aeroperto.tripadvisor.domain;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationReviews implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Filled from the JSON key "items", not from the field name.
	 */
	@JsonProperty("items")
	private List<ReviewDomain> reviewsList;
	
	private Metadata metadata;

	public List<ReviewDomain> getReviewsList() {
		return reviewsList;
	}

	public void setReviewsList(List<ReviewDomain> reviewsList) {
		this.reviewsList = reviewsList;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}
}
