package br.com.obsanor.infraero.aeroperto.tripadvisor.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One review as bound by Jackson. fulltext and ellipsized are the details screen's own state:
 * whether the whole text is shown, and whether it is longer than the collapsed row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewDomain implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;

	private String text;

	private float rating;

	private boolean fulltext = false;

	private boolean ellipsized = false;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public boolean isFulltext() {
		return fulltext;
	}

	public void setFulltext(boolean fulltext) {
		this.fulltext = fulltext;
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	public void setEllipsized(boolean ellipsized) {
		this.ellipsized = ellipsized;
	}
}
