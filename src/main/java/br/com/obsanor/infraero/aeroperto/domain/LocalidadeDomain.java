/*
 * Plain data object for a locality that Jackson maps from JSON, ignoring unknown properties.
 */
package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LocalidadeDomain implements Serializable {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Localidade ID
	 */
	private Long idLocalidade;

	/**
	 * Nome da Localidade
	 */
	private String nome;

	/**
	 * ID do Aeroporto
	 */
	private Long idAeroporto;

	/**
	 * Area do Aeroporto
	 */
	private Integer areaDoAeroporto;
	
	public Long getIdLocalidade() {
		return idLocalidade;
	}

	public void setIdLocalidade(Long idLocalidade) {
		this.idLocalidade = idLocalidade;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * Integer can be null, so unboxing it into an int throws NullPointerException when the JSON
	 * had no area.
	 */
	public Integer getAreaDoAeroporto() {
		return areaDoAeroporto;
	}

	public void setAreaDoAeroporto(Integer areaDoAeroporto) {
		this.areaDoAeroporto = areaDoAeroporto;
	}

	public Long getIdAeroporto() {
		return idAeroporto;
	}

	public void setIdAeroporto(Long idAeroporto) {
		this.idAeroporto = idAeroporto;
	}

	

}
