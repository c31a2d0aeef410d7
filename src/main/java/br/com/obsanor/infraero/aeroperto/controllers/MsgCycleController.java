/*
 * Rotates through fixed advice messages for each airport area, keeping one cursor per area so that
 * each getNextMsg call returns the next message and wraps around at the end. The constructor fills
 * both maps for the same three areas, so getNextMsg must only be called with one of those keys,
 * since any other key finds no entries. For the AEROPORTO area, the remaining minutes can override
 * the cursor to show or skip the check-in reminder.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import br.com.obsanor.infraero.aeroperto.enums.ResultAreasDoAeroporto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCycleController {

	Map<ResultAreasDoAeroporto, List<String>> mapaDelistaDeMsgPorAreas = new HashMap<>();
	
	/**
	 * Next index to show for each area; it starts at 0 and is always stored modulo that area's
	 * list size.
	 */
	Map<ResultAreasDoAeroporto, Integer> msgCountMap;
	
	public MsgCycleController() {
		List<String> listaDeMsgEmbarque = new ArrayList<>();
		List<String> listaDeMsgAeroporto = new ArrayList<>();
		List<String> listaDeMsgArredores = new ArrayList<>();
		
		listaDeMsgEmbarque.add("Instale o aplicativo Infraero Voos Online.");
		listaDeMsgEmbarque.add("Acompanhe o status do seu voo.");
		listaDeMsgEmbarque.add("Para embarcar, leve documento oficial com foto.");
		listaDeMsgEmbarque.add("A passagem pelo detector de metais é obrigatória.");
		listaDeMsgEmbarque.add("Fique atento a avisos sonoros e painéis.");
		listaDeMsgEmbarque.add("O portão de embarque pode mudar. Fique atento.");
		listaDeMsgEmbarque.add("Fique atento à chamada de seu voo.");
		listaDeMsgEmbarque.add("Fique próximo ao portão de seu voo.");
		listaDeMsgAeroporto.add("Alguns destinos requerem vacinas.");
		listaDeMsgAeroporto.add("Mantenha seu cartão de vacinação atualizado.");
		listaDeMsgAeroporto.add("Já fez seu check-in? Seu voo será em 1 hora.");
		listaDeMsgAeroporto.add("Fique de olho no horário marcado em seu cartão.");
		listaDeMsgAeroporto.add("Fique atento aos limites para a bagagem de mão.");
		listaDeMsgAeroporto.add("Sua bagagem de mão não pode exceder 115 cm.");
		listaDeMsgAeroporto.add("Observe os limites para a bagagem despachada.");
		listaDeMsgAeroporto.add("Evite levar itens de valor na bagagem despachada.");
		listaDeMsgArredores.add("A Infraero não se responsabiliza por atrasos devidos ao trânsito na região.");
		
		mapaDelistaDeMsgPorAreas.put(ResultAreasDoAeroporto.EMBARQUE, listaDeMsgEmbarque);
		mapaDelistaDeMsgPorAreas.put(ResultAreasDoAeroporto.AEROPORTO, listaDeMsgAeroporto);
		mapaDelistaDeMsgPorAreas.put(ResultAreasDoAeroporto.ARREDORES, listaDeMsgArredores);
		
		msgCountMap = new HashMap<>();
		
		msgCountMap.put(ResultAreasDoAeroporto.EMBARQUE, 0);
		msgCountMap.put(ResultAreasDoAeroporto.AEROPORTO, 0);
		msgCountMap.put(ResultAreasDoAeroporto.ARREDORES, 0);
	}

	//No caso de ser area de aeroporto, adiciono condição na frente pois de 60 em 60 mins faço esta recomendação abaixo
	//"Já fez seu check-in? Seu voo será em 1 hora."
	//No case 59 <-->  61
	public String getNextMsg(ResultAreasDoAeroporto area, int minRestantes) {
		int index = msgCountMap.get(area);
		List<String> msgs = mapaDelistaDeMsgPorAreas.get(area);
		
		if(area.equals(ResultAreasDoAeroporto.AEROPORTO)) {
			// Outside the 59 to 61 window, a cursor landing on 2 skips to 3, so the reminder only
			// appears near one hour. For example, with minRestantes 120 and cursor 2, index 3 is
			// returned and 4 is stored.
			if((minRestantes >= 59) && (minRestantes <= 61) ) {
				index = 2;
			}else if (((minRestantes < 59) || (minRestantes > 61)) && (index == 2)) {
				index = 3;
			}
		}
		
		// Advances from the index actually used, so after a forced 2 the next call resumes at 3.
		// ARREDORES has one entry, so its cursor always stays 0.
		msgCountMap.put(area, (index+1) % msgs.size());
		
		return msgs.get(index);
	}
}
