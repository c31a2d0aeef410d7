package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are skipped; an airport without coordinates keeps them null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class AeroportoDomain implements Serializable {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ID do Aeroporto
	 */
	private Long idAeroporto;

	/**
	 * Nome do Aeroporto
	 */
	private String nome;

	/**
	 * Posição do Aeroporto
	 */
	private Double latitude;

	private Double longitude;

	/** Get's e Set's **/
	public Long getIdAeroporto() {
		return idAeroporto;
	}

	public void setIdAeroporto(Long idAeroporto) {
		this.idAeroporto = idAeroporto;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
