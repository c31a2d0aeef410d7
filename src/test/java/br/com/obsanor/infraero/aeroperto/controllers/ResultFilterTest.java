/*
 * Drives ResultFilter with two establishments and two nearby locations, then reads the per-tab
 * lists it hands back through OnDataListener. The test class is itself the listener: the
 * assertions rely on aplicaFiltroDeBusca calling onDataChanged before it returns, which stores the
 * map in data for the helpers to read. The cases cover how the flight type picks the boarding tab,
 * how locations become surroundings items, how service type and search text narrow every tab, and
 * null input lists.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import static org.junit.Assert.assertEquals;

import br.com.obsanor.infraero.aeroperto.domain.DetalhesDeLocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.domain.LocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.enums.AreaDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.ResultAreasDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ResultFilterTest implements ResultFilter.OnDataListener {

	/**
	 * Last map received, replaced on each callback, so each assertion sees only the latest filter
	 * run.
	 */
	private Map<ResultAreasDoAeroporto, List<ItemDoResultado>> data;

	/**
	 * mudaAba is ignored here; only the tab contents are checked.
	 */
	@Override
	public void onDataChanged(Map<ResultAreasDoAeroporto, List<ItemDoResultado>> data, boolean mudaAba) {
		this.data = data;
	}

	/**
	 * Adds one locality per area, named by the area's toString, which is why references read like
	 * "Embarque nacional". Area and service type go in as enum ordinals, so reordering those enums
	 * changes what these fixtures mean.
	 */
	private static EstabelecimentoDomain estabelecimento(String nome, TipoDeServico tipo, AreaDoAeroporto... areas) {
		List<DetalhesDeLocalidadeDomain> detalhes = new ArrayList<DetalhesDeLocalidadeDomain>();
		for (AreaDoAeroporto area : areas) {
			LocalidadeDomain localidade = new LocalidadeDomain();
			localidade.setNome(area.toString());
			localidade.setAreaDoAeroporto(area.ordinal());
			DetalhesDeLocalidadeDomain detalhe = new DetalhesDeLocalidadeDomain();
			detalhe.setLocalidade(localidade);
			detalhes.add(detalhe);
		}
		EstabelecimentoDomain estabelecimento = new EstabelecimentoDomain();
		estabelecimento.setNome(nome);
		estabelecimento.setTipoDeServico(tipo.ordinal());
		estabelecimento.setListaDeDetalhesDeLocalidades(detalhes);
		return estabelecimento;
	}

	private static LocationDomain location(String nome, String categoria, float distancia) {
		LocationDomain location = new LocationDomain();
		location.setName(nome);
		location.setCategory(categoria);
		location.setDistance(distancia);
		return location;
	}

	private static OpcoesDoUsuario opcoes(TipoDeEmbarque embarque, TipoDeServico servico, String texto) {
		OpcoesDoUsuario opcoes = new OpcoesDoUsuario();
		opcoes.setTipoDeEmbarque(embarque);
		opcoes.setTipoDeServico(servico);
		opcoes.setTextoDaBusca(texto);
		return opcoes;
	}

	/**
	 * Renders each item as name@reference so that one assertEquals checks names, places and order
	 * together; an area missing from the map would throw NullPointerException here.
	 */
	private List<String> nomes(ResultAreasDoAeroporto area) {
		List<String> nomes = new ArrayList<String>();
		for (ItemDoResultado item : data.get(area)) {
			nomes.add(item.getNomeDoEstabelecimento() + "@" + item.getRefereciaDeLocal());
		}
		return nomes;
	}

	/**
	 * JUnit builds a new instance for each test, so surroundings replaced in one test do not carry
	 * into the others.
	 */
	private final ResultFilter filtro = new ResultFilter(this,
			Arrays.asList(
					estabelecimento("Café", TipoDeServico.COMER, AreaDoAeroporto.EMBARQUE_NACIONAL, AreaDoAeroporto.CHECK_IN),
					estabelecimento("Câmbio", TipoDeServico.SERVICOS, AreaDoAeroporto.EMBARQUE_INTERNACIONAL)),
			Arrays.asList(location("Hotel Praia", "hotel", 1.26f), location("Cafeteria", "restaurant", 3f)));

	@Test
	public void boardingTabFollowsTheFlightTypeAndTheAirportTabHoldsCheckIn() {
		// National flight, all services, no text: Café's national-boarding locality fills EMBARQUE
		// and its check-in locality goes to AEROPORTO, while Câmbio, which is only in
		// international boarding, is absent.
		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.TODOS, ""), true);
		assertEquals(Arrays.asList("Café@Embarque nacional"), nomes(ResultAreasDoAeroporto.EMBARQUE));
		assertEquals(Arrays.asList("Café@Check-in"), nomes(ResultAreasDoAeroporto.AEROPORTO));

		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.INTERNACIONAL, TipoDeServico.TODOS, ""), true);
		assertEquals(Arrays.asList("Câmbio@Embarque internacional"), nomes(ResultAreasDoAeroporto.EMBARQUE));
	}

	@Test
	public void surroundingsComeFromTheLocationsWithTheirTypeDistanceAndRating() {
		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.DESCANSAR, ""), true);
		// Under DESCANSAR only the hotel survives; its 1.26 km shows as "1.3Km", and a rating that
		// was never set comes back as -1.
		assertEquals(Arrays.asList("Hotel Praia@1.3Km"), nomes(ResultAreasDoAeroporto.ARREDORES));
		assertEquals(-1f, data.get(ResultAreasDoAeroporto.ARREDORES).get(0).getNotaDoEstabelecimento(), 0);

		LocationDomain nova = location("Pousada", "accommodation", 4f);
		nova.setRating(3.5f);
		// Replacing the locations drops Hotel Praia, and a whole 4 km shows without a decimal, as
		// "4Km".
		filtro.recreateItensParaFiltroArredores(Arrays.asList(nova));
		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.DESCANSAR, ""), true);
		assertEquals(Arrays.asList("Pousada@4Km"), nomes(ResultAreasDoAeroporto.ARREDORES));
		assertEquals(3.5f, data.get(ResultAreasDoAeroporto.ARREDORES).get(0).getNotaDoEstabelecimento(), 0);
	}

	@Test
	public void serviceTypeAndTextCaseAsideFilterEveryTab() {
		// Type and text must both hold, and the text ignores case: "CAF" keeps Café and the
		// restaurant Cafeteria.
		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.COMER, "CAF"), true);
		assertEquals(Arrays.asList("Café@Embarque nacional"), nomes(ResultAreasDoAeroporto.EMBARQUE));
		assertEquals(Arrays.asList("Cafeteria@3Km"), nomes(ResultAreasDoAeroporto.ARREDORES));

		// "praia" matches only Hotel Praia, a hotel that COMER rules out, so both tabs come out
		// empty.
		filtro.aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.COMER, "praia"), true);
		assertEquals(0, data.get(ResultAreasDoAeroporto.EMBARQUE).size());
		assertEquals(0, data.get(ResultAreasDoAeroporto.ARREDORES).size());
	}

	@Test
	public void missingListsGiveEmptyTabs() {
		// Null establishment and location lists still give an empty list for every area, never a
		// missing key.
		new ResultFilter(this, null, null).aplicaFiltroDeBusca(opcoes(TipoDeEmbarque.NACIONAL, TipoDeServico.TODOS, ""), true);
		for (ResultAreasDoAeroporto area : ResultAreasDoAeroporto.values()) {
			assertEquals(0, data.get(area).size());
		}
	}
}
