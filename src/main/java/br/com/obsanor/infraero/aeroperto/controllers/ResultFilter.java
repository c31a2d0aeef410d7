/*
 * Builds result items once from the airport's establishments and from the nearby TripAdvisor
 * locations. On each aplicaFiltroDeBusca call, it filters them by the user's service type and
 * search text and hands the listener a map with one list per result area. The airport items are
 * kept per AreaDoAeroporto. The nearby items can be rebuilt alone through
 * recreateItensParaFiltroArredores when the locations change. The mudaAba flag passes through to
 * the listener untouched.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import br.com.obsanor.infraero.aeroperto.domain.DetalhesDeLocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.enums.AreaDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.ResultAreasDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the airport's establishments (one item per locality) and the TripAdvisor locations into
 * result items, and hands the listener, for every area, the items that pass the user's options.
 */
public class ResultFilter {

	public interface OnDataListener {
		public void onDataChanged(Map<ResultAreasDoAeroporto, List<ItemDoResultado>> data, boolean mudaAba);
	}

	private OnDataListener listener;
	/**
	 * The constructor gives every AreaDoAeroporto an empty list, so get() on any area returns a
	 * list and never null.
	 */
	private Map<AreaDoAeroporto, List<ItemDoResultado>> itensDoAeroporto = new EnumMap<AreaDoAeroporto, List<ItemDoResultado>>(AreaDoAeroporto.class);
	/**
	 * Replaced rather than cleared whenever the locations are rebuilt.
	 */
	private List<ItemDoResultado> itensArredores;

	public ResultFilter(OnDataListener listener, List<EstabelecimentoDomain> estabelecimentos, List<LocationDomain> locations) {
		this.listener = listener;
		for (AreaDoAeroporto area : AreaDoAeroporto.values()) {
			itensDoAeroporto.put(area, new ArrayList<ItemDoResultado>());
		}
		// A null establishment list leaves every area list empty.
		if (estabelecimentos != null) {
			for (EstabelecimentoDomain estabelecimento : estabelecimentos) {
				// One item per locality: an establishment at three localities gives three items,
				// each filed under the area of its own locality.
				for (DetalhesDeLocalidadeDomain detalhes : estabelecimento.getListaDeDetalhesDeLocalidades()) {
					ItemDoResultado item = new ItemDoResultado();
					item.setTipoDeServico(TipoDeServico.get(estabelecimento.getTipoDeServico()));
					item.setNomeDoEstabelecimento(estabelecimento.getNome());
					item.setRefereciaDeLocal(detalhes.getLocalidade().getNome());
					// The lowercased name is the key that filtra matches the search text against.
					item.setTagParaBusca(estabelecimento.getNome().toLowerCase());
					item.setEstabelecimentoOrigem(estabelecimento);
					// AreaDoAeroporto.get turns the locality's area value into the enum whose list
					// receives the item.
					itensDoAeroporto.get(AreaDoAeroporto.get(detalhes.getLocalidade().getAreaDoAeroporto())).add(item);
				}
			}
		}
		recreateItensParaFiltroArredores(locations);
	}

	public void recreateItensParaFiltroArredores(List<LocationDomain> locations) {
		// A new list on each call, so the items built from earlier locations are dropped.
		itensArredores = new ArrayList<ItemDoResultado>();
		if (locations != null) {
			// The "#.#" pattern keeps at most one decimal: a distance of 2.46 shows as 2.5Km, and
			// 3.0 shows as 3Km.
			DecimalFormat df = new DecimalFormat("#.#");
			for (LocationDomain location : locations) {
				ItemDoResultado item = new ItemDoResultado();
				item.setTipoDeServico(TipoDeServico.getTripAdvisor(location.getCategory(), location.getSubcategory()));
				item.setNomeDoEstabelecimento(location.getName());
				item.setRefereciaDeLocal(df.format(location.getDistance()) + "Km");
				// Without a rating, the item keeps whatever note it starts with.
				if (location.getRating() != null) {
					item.setNotaDoEstabelecimento(location.getRating());
				}
				item.setTagParaBusca(location.getName().toLowerCase());
				item.setLocationDomain(location);
				itensArredores.add(item);
			}
		}
	}

	public void aplicaFiltroDeBusca(OpcoesDoUsuario opcoesDoUsuario, boolean mudaAba) {
		// Only INTERNACIONAL picks the international boarding area; any other value, null
		// included, picks the national one.
		AreaDoAeroporto areaDeEmbarque = TipoDeEmbarque.INTERNACIONAL.equals(opcoesDoUsuario.getTipoDeEmbarque())
				? AreaDoAeroporto.EMBARQUE_INTERNACIONAL : AreaDoAeroporto.EMBARQUE_NACIONAL;

		Map<ResultAreasDoAeroporto, List<ItemDoResultado>> data = new HashMap<ResultAreasDoAeroporto, List<ItemDoResultado>>();
		// Boarding results come from one of the two boarding areas and airport results only from
		// CHECK_IN; the rest of the map is not read here.
		data.put(ResultAreasDoAeroporto.EMBARQUE, filtra(itensDoAeroporto.get(areaDeEmbarque), opcoesDoUsuario));
		data.put(ResultAreasDoAeroporto.AEROPORTO, filtra(itensDoAeroporto.get(AreaDoAeroporto.CHECK_IN), opcoesDoUsuario));
		data.put(ResultAreasDoAeroporto.ARREDORES, filtra(itensArredores, opcoesDoUsuario));
		// The lists are new on each call, but the items inside them are the stored ones.
		listener.onDataChanged(data, mudaAba);
	}

	/**
	 * Keeps an item when the service type is TODOS or its own, and when its name holds the search
	 * text, case aside.
	 */
	private List<ItemDoResultado> filtra(List<ItemDoResultado> itens, OpcoesDoUsuario opcoesDoUsuario) {
		// The search text is lowercased once to compare with the lowercased tags; an empty text
		// matches every item.
		String texto = opcoesDoUsuario.getTextoDaBusca().toLowerCase();
		List<ItemDoResultado> filtrados = new ArrayList<ItemDoResultado>();
		for (ItemDoResultado item : itens) {
			if ((TipoDeServico.TODOS.equals(opcoesDoUsuario.getTipoDeServico()) || opcoesDoUsuario.getTipoDeServico().equals(item.getTipoDeServico()))
					&& item.getTagParaBusca().contains(texto)) {
				filtrados.add(item);
			}
		}
		return filtrados;
	}
}
