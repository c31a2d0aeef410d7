package br.com.obsanor.infraero.aeroperto.customclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog that asks for international or domestic flight and passes the choice back to the activity
 * it is attached to.
 */
public class EscolherTipoVooDialogFragment extends DialogFragment {
	
	EscolherTipoVooDialogListener mListener;

    /**
     * Interface para comunicação com a activity chamadora.
     */
	public interface EscolherTipoVooDialogListener {
        //Método chamado ao escoler voo Internacional
        public void onDialogVooInternacionalClick(DialogFragment dialog);
        //Método chamado ao escoler voo Nacional
        public void onDialogVooNacionalClick(DialogFragment dialog);
    }

    /**
     * Método chamado ao anexar o DialogFragment à Activity.
     */
    @Override
    public void onAttach(Activity activity) 
    {
        super.onAttach(activity);
        // verifica se a Activity implementa o listener. Se não lança exception.
        try {
            // The listener is taken from the host activity, so the button clicks only work after
            // onAttach has run.
            mListener = (EscolherTipoVooDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement EscolherTipoVooDialogListener");
        }
    }

    /**
     * Método chamado ao criar o DialogFragment EscolherTipoVooDialogFragment.
     * Define a mensagem e as opções.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
        // constructor AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        // define a mensagem e os botões
         builder.setMessage("Selecione o tipo de voo")
               .setPositiveButton("Internacional", new DialogInterface.OnClickListener() 
               {
                   // The positive button means an international flight.
                   @Override
                   public void onClick(DialogInterface dialog, int id) 
                   {
                	   // Envia o evento para a Activity
                       mListener.onDialogVooInternacionalClick(EscolherTipoVooDialogFragment.this);
                   }
               })
               .setNegativeButton("Nacional", new DialogInterface.OnClickListener()
               {
                   // The negative button means a domestic flight.
                   @Override
                   public void onClick(DialogInterface dialog, int id) 
                   {
                	   // Envia o evento para a Activity
                       mListener.onDialogVooNacionalClick(EscolherTipoVooDialogFragment.this);
                   }
               });
        // retorna o AlertDialog
        return builder.create();
    }
}
