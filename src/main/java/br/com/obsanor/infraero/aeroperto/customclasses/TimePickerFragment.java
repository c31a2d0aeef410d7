/*
 * Wraps a TimePickerDialog in a support DialogFragment so the caller can preset the starting hour
 * and minute and the callback. The setters must be called before the dialog is created, because
 * onCreateDialog reads the fields only once.
 */
package br.com.obsanor.infraero.aeroperto.customclasses;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class TimePickerFragment extends DialogFragment {

    private int hora = 0;

    private int min = 0;

    private TimePickerDialog.OnTimeSetListener onTimeSetListener;

    /**
     * Starts at 0:00 unless setHora and setMin were called. The final true shows the picker in
     * 24-hour mode.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Cria a instancia TimePickerDialog e passa a hora definida.
        Dialog timePickerDialog = new TimePickerDialog(getActivity(), onTimeSetListener, hora, min, true);
        timePickerDialog.setTitle("Escolha o tempo livre (h:min)");
        return timePickerDialog;
    }

	/**
	 * Get's e Set's
	 */
	public int getHora() {
		return hora;
	}

	public void setHora(int hora) {
		this.hora = hora;
	}

	/**
	 * Get's e Set's
	 */
	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public TimePickerDialog.OnTimeSetListener getOnTimeSetListener() {
		return onTimeSetListener;
	}

	public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener onTimeSetListener) {
		this.onTimeSetListener = onTimeSetListener;
	}
}
