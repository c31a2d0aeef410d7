/*
 * Serializable wrapper that Jackson fills with the list of an airport's establishments. Because of
 * ignoreUnknown, any other JSON property is skipped instead of raising an error.
 */
package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class EstabelecimentosDoAeroporto implements Serializable {
	
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Lista de Estabelecimentos
	 */
	private List<EstabelecimentoDomain> listaDeEstabelecimentos;
	
	/**
	 * Get's e Set's
	 */
	public List<EstabelecimentoDomain> getListaDeEstabelecimentos() {
		return listaDeEstabelecimentos;
	}
	
	public void setListaDeEstabelecimentos(List<EstabelecimentoDomain> listaDeEstabelecimentos) {
		this.listaDeEstabelecimentos = listaDeEstabelecimentos;
	}
}
