/*
 * Serializable wrapper that Jackson fills with a list of airports. Because of ignoreUnknown, JSON
 * properties other than listaDeAeroportos are skipped instead of failing the mapping.
 */
package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AeroportosInfraero implements Serializable{

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Lista de Aeroportos
	 */
	private List<AeroportoDomain> listaDeAeroportos;

	/**
	 * Get's e Set's
	 */
	public List<AeroportoDomain> getListaDeAeroportos() {
		return listaDeAeroportos;
	}

	public void setListaDeAeroportos(List<AeroportoDomain> listaDeAeroportos) {
		this.listaDeAeroportos = listaDeAeroportos;
	}
}
