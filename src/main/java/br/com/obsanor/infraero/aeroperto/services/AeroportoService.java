/*
 * Runs each intent on IntentService's worker thread. It picks the server path and result class
 * from the command, checks the network, sends one GET through RestClient, and binds the JSON reply
 * with JsonHandler. Each known command sends two results to the caller's receiver: first the
 * running notice, then the outcome.
 */
package br.com.obsanor.infraero.aeroperto.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import br.com.obsanor.infraero.aeroperto.communications.CommunicationConstants;
import br.com.obsanor.infraero.aeroperto.communications.CommunicationUtils;
import br.com.obsanor.infraero.aeroperto.communications.RequestMethod;
import br.com.obsanor.infraero.aeroperto.communications.RestClient;
import br.com.obsanor.infraero.aeroperto.domain.AeroportosInfraero;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentosDoAeroporto;
import br.com.obsanor.infraero.aeroperto.utils.JsonHandler;

import java.io.Serializable;

/**
 * Fetches the airport data from the airport-data server, one command per intent, and answers the
 * intent's receiver: STATUS_RUNNING, then STATUS_FINISHED with the data or STATUS_ERROR with
 * "errorcode" (1 without connection, else the HTTP status) and "errormsg". Every answer carries
 * the "command" it ran, a finished or failed one also its "idaeroporto". The server's address is
 * the system property "aeroperto.servidor".
 */
public class AeroportoService extends IntentService implements CommunicationConstants {

	public AeroportoService() {
		super("AeroportoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The caller must supply the receiver, since every answer goes through it.
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		String command = intent.getStringExtra("command");

		String caminho;
		String chave;
		Class<? extends Serializable> classe;
		// The command sets three things at once: the path under the server, the bundle key for the
		// result, and the class the JSON binds to.
		if ("getaeroportosinfraero".equals(command)) {
			caminho = "/aeroportos";
			chave = "aeroportosinfraero";
			classe = AeroportosInfraero.class;
		} else if ("getestabelecimentosdoaeroporto".equals(command)) {
			// Without an idaeroporto extra the id is 0, giving /aeroportos/0/estabelecimentos.
			caminho = "/aeroportos/" + intent.getLongExtra("idaeroporto", 0) + "/estabelecimentos";
			chave = "estabelecimentosdoaeroporto";
			classe = EstabelecimentosDoAeroporto.class;
		} else {
			// An unknown or missing command is dropped with no answer at all, not even
			// STATUS_RUNNING.
			return;
		}
		// The running notice gets a bundle of its own, so the outcome bundle below starts clean.
		receiver.send(ServiceStatus.STATUS_RUNNING.ordinal(), comando(command));

		Bundle resultado = comando(command);
		// The id is put for the airport list command too, where it is 0 unless the intent carries
		// one.
		resultado.putLong("idaeroporto", intent.getLongExtra("idaeroporto", 0));
		if (!CommunicationUtils.verifyConnectivity(this)) {
			resultado.putInt("errorcode", 1);
			resultado.putString("errormsg", "Sem conexão com a Internet!");
			receiver.send(ServiceStatus.STATUS_ERROR.ordinal(), resultado);
			return;
		}

		RestClient restClient = new RestClient(System.getProperty("aeroperto.servidor", "http://localhost:8088") + caminho);
		restClient.addHeader(CONTENTTYPE_PARAM, CONTENTTYPE_JSON);
		restClient.execute(RequestMethod.GET);

		// Either success code counts as finished, but only the code with content is bound, so the
		// other finishes with nothing under chave.
		if (restClient.getResponseCode() == OK_WITHCONTENT || restClient.getResponseCode() == OK_WITHOUTCONTENT) {
			if (restClient.getResponseCode() == OK_WITHCONTENT) {
				// JsonHandler gives null for a body that does not bind, so STATUS_FINISHED can
				// arrive with null under chave.
				resultado.putSerializable(chave, new JsonHandler().fromJsonDataToObject(classe, restClient.getResponse()));
			}
			receiver.send(ServiceStatus.STATUS_FINISHED.ordinal(), resultado);
		} else {
			// A request that never got an answer reports errorcode 0, with the exception's message
			// as errormsg.
			resultado.putInt("errorcode", restClient.getResponseCode());
			resultado.putString("errormsg", restClient.getErrorMessage());
			receiver.send(ServiceStatus.STATUS_ERROR.ordinal(), resultado);
		}
	}

	private Bundle comando(String command) {
		Bundle bundle = new Bundle();
		bundle.putString("command", command);
		return bundle;
	}
}
