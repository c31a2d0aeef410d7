/*
 * Holds a locality's phone, description and id, together with the full LocalidadeDomain it refers
 * to, as Jackson maps it from JSON. Unknown JSON properties are ignored. When this object is
 * serialized, the nested LocalidadeDomain is written with it, and that class is Serializable as
 * well.
 */
package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class DetalhesDeLocalidadeDomain implements Serializable {
	
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Telefone da Localidade
	 */
	private String telefone;

	/**
	 * Descrição da Localidade
	 */
	private String descricaoDaLocalidade;

	/**
	 * Id da Localidade
	 */
	private Long idLocalidade;

	/**
	 * Objeto Localidade
	 */
	private LocalidadeDomain localidade;
	
	/** Get's e Set's **/
	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getDescricaoDaLocalidade() {
		return descricaoDaLocalidade;
	}
	
	public void setDescricaoDaLocalidade(String descricaoDaLocalidade) {
		this.descricaoDaLocalidade = descricaoDaLocalidade;
	}
	
	/**
	 * Long rather than long, so this is null when the JSON had no id.
	 */
	public Long getIdLocalidade() {
		return idLocalidade;
	}
	
	public void setIdLocalidade(Long idLocalidade) {
		this.idLocalidade = idLocalidade;
	}

	public LocalidadeDomain getLocalidade() {
		return localidade;
	}

	public void setLocalidade(LocalidadeDomain localidade) {
		this.localidade = localidade;
	}

}
