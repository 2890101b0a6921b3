/*
 * Recomputes the gold amount shown in an input field each time one of two spinners changes. It
 * first marks the chosen row in the adapter that spinnerTag names. It then reads the current
 * positions of both spinners. The networkSpinner position picks a card value, and the valueSpinner
 * position picks a fee percent. The value after the fee is written back as formatted text.
 */
package deposit;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import app.book.adapter.TagSpinnerAdapter;
import app.network.NumberFormatter;

public class AmountSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public Spinner networkSpinner;
    public Spinner valueSpinner;
    public EditText amountInput;
    /**
     * percentDefault is the fee percent withheld in most cases. percentNetwork replaces it when
     * valueSpinner sits at position 3.
     */
    public int percentDefault;
    public int percentNetwork;
    public TagSpinnerAdapter networkAdapter;
    public TagSpinnerAdapter valueAdapter;
    /**
     * spinnerTag "network" makes selections highlight networkAdapter. Any other tag highlights
     * valueAdapter.
     */
    public String spinnerTag;

    public AmountSpinnerListener(
        Spinner networkSpinner,
        Spinner valueSpinner,
        EditText amountInput,
        int percentDefault,
        int percentNetwork,
        TagSpinnerAdapter networkAdapter,
        TagSpinnerAdapter valueAdapter,
        String spinnerTag
    ){
        this.networkSpinner = networkSpinner;
        this.valueSpinner = valueSpinner;
        this.amountInput = amountInput;
        this.percentDefault = percentDefault;
        this.percentNetwork = percentNetwork;
        this.networkAdapter = networkAdapter;
        this.valueAdapter = valueAdapter;
        this.spinnerTag = spinnerTag;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(this.spinnerTag.equals("network")){
            networkAdapter.selectedPosition = position;
            networkAdapter.notifyDataSetChanged();
        } else {
            valueAdapter.selectedPosition = position;
            valueAdapter.notifyDataSetChanged();
        }
        // Both spinners are read directly rather than using the position argument, so the result
        // is the same whichever spinner fired.
        String network_postion = String.valueOf(this.networkSpinner.getSelectedItemPosition());
        String vnd_postion = String.valueOf(this.valueSpinner.getSelectedItemPosition());
        // card value for the selected list position
        int amount = 0;
        // Positions 1 to 9 map to card values. Position 0, or any other position, leaves amount at
        // 0.
        switch (Integer.parseInt(network_postion)){
            case 1:
                amount = 10000;
                break;
            case 2:
                amount = 20000;
                break;
            case 3:
                amount = 30000;
                break;
            case 4:
                amount = 50000;
                break;
            case 5:
                amount = 100000;
                break;
            case 6:
                amount = 200000;
                break;
            case 7:
                amount = 300000;
                break;
            case 8:
                amount = 500000;
                break;
            case 9:
                amount = 1000000;
                break;
        }
        String amount_format = "";
        // position 3 of the other spinner uses its own fee percent
        int percent = this.percentDefault;
        int valNetwork = Integer.parseInt(vnd_postion);
        if (valNetwork == 3) {
            percent = this.percentNetwork;
        }
        // Turns the fee into the share kept. For example, a fee of 20 gives 80.
        percent = 100 - percent;
        Log.e("loglog", percent + ":percent");
        Log.e("loglog", vnd_postion + ":network_postion");
        // Position 0 yields no amount. Example: position 4 gives 50000, and 80 * 50000 / 100 =
        // 40000, which is formatted and followed by " Vàng". The integer division drops any
        // fraction.
        if(Integer.parseInt(network_postion) != 0){
            int amount_reward = (percent * amount) / 100;
            amount_format = NumberFormatter.formatIntWithCommas(amount_reward) + " Vàng";
        }
        // When position 0 is chosen, this sets empty text and clears any earlier amount.
        this.amountInput.setText(amount_format);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
