package br.com.obsanor.infraero.aeroperto.domain;

import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;

import java.io.Serializable;

/**
 * Choices the user made for the search, kept as one serializable object.
 */
public class OpcoesDoUsuario implements Serializable {
	
	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;
	
	/** Tipo do Embarque - Internacional ou Nacional **/
	private TipoDeEmbarque tipoDeEmbarque;
	/** Tipo do serviço **/
	private TipoDeServico tipoDeServico;
	/** Minutos até o voo escolhidos pelo usuário. Será 120 se não foi escolhido **/
	private int minutosParaVoo = 120;
	/** Hora em que o usuário definiu os minutos **/
	private long horaQueDefiniuMinutos = 0;
	/** Texto digitado pelo usuário para busca **/
	private String textoDaBusca = "";
	
	public TipoDeServico getTipoDeServico() {
		return tipoDeServico;
	}

	public void setTipoDeServico(TipoDeServico tipoDeServico) {
		this.tipoDeServico = tipoDeServico;
	}

	public TipoDeEmbarque getTipoDeEmbarque() {
		return tipoDeEmbarque;
	}

	public void setTipoDeEmbarque(TipoDeEmbarque tipoDeEmbarque) {
		this.tipoDeEmbarque = tipoDeEmbarque;
	}
	
	public int getMinutosParaVoo() {
		return minutosParaVoo;
	}

	/**
	 * Starts at 120, two hours, until the user picks a value.
	 */
	public void setMinutosParaVoo(int minutosParaVoo) {
		this.minutosParaVoo = minutosParaVoo;
	}
	
	public long getHoraQueDefiniuMinutos() {
		return horaQueDefiniuMinutos;
	}

	/**
	 * Stays 0 until it is set.
	 */
	public void setHoraQueDefiniuMinutos(long horaQueDefiniuMinutos) {
		this.horaQueDefiniuMinutos = horaQueDefiniuMinutos;
	}
	
	public String getTextoDaBusca() {
		return textoDaBusca;
	}
	
	/**
	 * Leading and trailing spaces are stripped, so "  café " is stored as "café". A null argument
	 * throws NullPointerException. The field starts as an empty string and is never null through
	 * this setter.
	 */
	public void setTextoDaBusca(String textoDaBusca) {
		this.textoDaBusca = textoDaBusca.trim();
	}
}
