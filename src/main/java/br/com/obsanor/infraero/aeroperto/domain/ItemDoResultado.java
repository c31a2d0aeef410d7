/*
 * Holds one result row: its service type, establishment name, place reference, rating, search tag,
 * source EstabelecimentoDomain and LocationDomain. Every field is set through its own setter.
 * clone copies only part of this state.
 */
package br.com.obsanor.infraero.aeroperto.domain;

import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;

import java.io.Serializable;

public class ItemDoResultado implements Serializable {
	
	/** Tipo do Serviço **/
	private TipoDeServico tipoDeServico;
	/** Localização do estabelecimento **/
	private LocationDomain locationDomain;
	/** Nome do estabelecimento **/
	private String nomeDoEstabelecimento;
	
	/** Referência do local **/
	private String refereciaDeLocal;
	
	/** Nota do Estabelecimento **/
	private float notaDoEstabelecimento = -1;
	
	/** Tag para buscar o estabelecimento **/
	private String tagParaBusca;
	
	/** estabelecimento origem **/
	private EstabelecimentoDomain estabelecimentoOrigem;
	
	
	/**** Get e set ****/
	public TipoDeServico getTipoDeServico() {
		return tipoDeServico;
	}
	public void setTipoDeServico(TipoDeServico tipoDeServico) {
		this.tipoDeServico = tipoDeServico;
	}
	public String getNomeDoEstabelecimento() {
		return nomeDoEstabelecimento;
	}
	public void setNomeDoEstabelecimento(String nomeDoEstabelecimento) {
		this.nomeDoEstabelecimento = nomeDoEstabelecimento;
	}
	public String getRefereciaDeLocal() {
		return refereciaDeLocal;
	}
	public void setRefereciaDeLocal(String refereciaDeLocal) {
		this.refereciaDeLocal = refereciaDeLocal;
	}
	/**
	 * Returns -1 until setNotaDoEstabelecimento is called, since the field starts at -1.
	 */
	public float getNotaDoEstabelecimento() {
		return notaDoEstabelecimento;
	}
	public void setNotaDoEstabelecimento(float nota) {
		this.notaDoEstabelecimento = nota;
	}
	public String getTagParaBusca() {
		return tagParaBusca;
	}
	public void setTagParaBusca(String tagParaBusca) {
		this.tagParaBusca = tagParaBusca;
	}
	public EstabelecimentoDomain getEstabelecimentoOrigem() {
		return estabelecimentoOrigem;
	}
	public void setEstabelecimentoOrigem(EstabelecimentoDomain estabelecimentoOrigem) {
		this.estabelecimentoOrigem = estabelecimentoOrigem;
	}
	/**
	 * Builds a new object with new, so super.clone is never called and Cloneable is not needed.
	 */
	@Override
	public ItemDoResultado clone() {
		ItemDoResultado objeto = new ItemDoResultado();
		
		// Five fields are copied by reference: type, name, reference, rating and tag. The String
		// and enum values cannot be changed, so sharing them is harmless.
		objeto.setTipoDeServico(this.tipoDeServico);
		objeto.setNomeDoEstabelecimento(this.nomeDoEstabelecimento);
		objeto.setRefereciaDeLocal(this.refereciaDeLocal);
		objeto.setNotaDoEstabelecimento(this.notaDoEstabelecimento);
		objeto.setTagParaBusca(this.tagParaBusca);
		
		// locationDomain and estabelecimentoOrigem are not copied, so both are null in the copy
		// even when they are set on the source.
		return objeto;
	}
	public LocationDomain getLocationDomain() {
		return locationDomain;
	}
	public void setLocationDomain(LocationDomain locationDomain) {
		this.locationDomain = locationDomain;
	}

	
}
