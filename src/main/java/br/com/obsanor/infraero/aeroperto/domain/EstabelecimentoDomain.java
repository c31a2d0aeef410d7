package br.com.obsanor.infraero.aeroperto.domain;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An establishment of the airport with the places where it stands. Unknown JSON fields are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class EstabelecimentoDomain implements Serializable {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Nome do Estabelecimento
	 */
	private String nome;

	/**
	 * Ordinal de TipoDeServico
	 */
	private Integer tipoDeServico;

	/**
	 * Descrição do Estabelecimento
	 */
	private String descricao;

	/**
	 * Site do Estabelecimento
	 */
	private String site;

	/**
	 * Localidades do Estabelecimento, cada uma com seu telefone
	 */
	private List<DetalhesDeLocalidadeDomain> listaDeDetalhesDeLocalidades;

	/** Get's e Set's **/
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getTipoDeServico() {
		return tipoDeServico;
	}

	public void setTipoDeServico(Integer tipoDeServico) {
		this.tipoDeServico = tipoDeServico;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public List<DetalhesDeLocalidadeDomain> getListaDeDetalhesDeLocalidades() {
		return listaDeDetalhesDeLocalidades;
	}

	public void setListaDeDetalhesDeLocalidades(List<DetalhesDeLocalidadeDomain> listaDeDetalhesDeLocalidades) {
		this.listaDeDetalhesDeLocalidades = listaDeDetalhesDeLocalidades;
	}
}
