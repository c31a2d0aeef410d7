/*
 * Holds the JSON body of a map request: the nearby locations as LocationDomain entries plus
 * Metadata. Undeclared JSON fields are skipped during parsing.
 */
package br.com.obsanor.infraero.aeroperto.tripadvisor.domain;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapLocations implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Filled from the JSON key "items", not from the field name.
	 */
	@JsonProperty("items")
	private List<LocationDomain> locationList;
	
	private Metadata metadata;

	public List<LocationDomain> getLocationList() {
		return locationList;
	}

	public void setLocationList(List<LocationDomain> locationList) {
		this.locationList = locationList;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

}
