/*
 * Serializable holder of one result screen's state: airport establishments, map locations, a
 * lat/lng pair and the user's options, exposed through plain getters and setters with no
 * validation. Two derived getters read that state: one builds a location string and one reports
 * whether map locations are still missing.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentosDoAeroporto;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.MapLocations;

import java.io.Serializable;

public class ResultDataController implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private EstabelecimentosDoAeroporto estabelecimentosDoAeroporto;
	private MapLocations mapLocations;

	private Float lat;
	private Float lng;
	
	private OpcoesDoUsuario opcoesDoUsuario;

	public ResultDataController() {
		super();
	}

	public EstabelecimentosDoAeroporto getEstabelecimentosDoAeroporto() {
		return estabelecimentosDoAeroporto;
	}

	public void setEstabelecimentosDoAeroporto(EstabelecimentosDoAeroporto estabelecimentosDoAeroporto) {
		this.estabelecimentosDoAeroporto = estabelecimentosDoAeroporto;
	}

	public MapLocations getMapLocations() {
		return mapLocations;
	}

	public void setMapLocations(MapLocations mapLocations) {
		this.mapLocations = mapLocations;
	}

	public Float getLat() {
		return lat;
	}

	public void setLat(Float lat) {
		this.lat = lat;
	}

	public Float getLng() {
		return lng;
	}

	public void setLng(Float lng) {
		this.lng = lng;
	}

	public OpcoesDoUsuario getOpcoesDoUsuario() {
		return opcoesDoUsuario;
	}

	public void setOpcoesDoUsuario(OpcoesDoUsuario opcoesDoUsuario) {
		this.opcoesDoUsuario = opcoesDoUsuario;
	}
	
	public String getLocationString() {
		// Builds "lat,lng" by string concatenation; for example, -23.5 and -46.6 give
		// "-23.5,-46.6", and an unset coordinate appears as "null".
		return lat + "," + lng;
	}
	
	//true enquanto ainda não há lista de locais carregada
	public boolean getOnTripAdvisorDataOnStart() {
		// Also true when the MapLocations object exists but its list is still null.
		return mapLocations == null || mapLocations.getLocationList() == null;
	}

}
