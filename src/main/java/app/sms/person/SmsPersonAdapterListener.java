/*
 * Holds the SMS person fragment. SmsPersonClickListener casts the adapter's listener to this type
 * to reach it.
 */
package app.sms.person;

public class SmsPersonAdapterListener implements SmsPersonAdapter.SmsPersonItemListener {

    public final SmsPersonFragment fragment;

	public SmsPersonAdapterListener(SmsPersonFragment fragment) {
        this.fragment = fragment;
		}
}
