package br.com.obsanor.infraero.aeroperto.tripadvisor.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The metadata of a paged response: how many results there are in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata implements Serializable {
	private static final long serialVersionUID = 1L;

	private int total;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
