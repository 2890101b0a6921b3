/*
 * Shows and edits the user's payout and notification settings. onCreate wires the views and calls
 * callAjax, which posts the signed user params and fills the text fields, switches and bank
 * spinner from the PeldaRelParam reply. It sets loaded only when that reply has error 0. The
 * update and connect buttons both go through onClick and act only while loaded is true, so neither
 * reads bankList or telegramLink before a successful load. The update button reads the same fields
 * back into a params map and posts it with PeldaRelUploadCallback, and pull-to-refresh is routed
 * to PeldaRelRefreshListener.
 */
package com.elvavia.truyenhd.ui.user.peldarel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.book.adapter.TagSpinnerAdapter;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;
import util.HashUtil;
import app.peldarel.PeldaRelCheckListenerOne;
import app.peldarel.PeldaRelCheckListenerTwo;
import app.peldarel.PeldaRelRefreshListener;
import app.peldarel.PeldaRelUploadCallback;
import app.peldarel.SpinnerSelectionListener;
import app.peldarel.ToolbarGuideIconHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeldaRel
		extends AppCompatActivity
		implements
		View.OnClickListener
{
	/**
	 * Set false at the start of every callAjax and true only at the end of a successful reply; an
	 * error reply or failed call leaves it false until a later load succeeds.
	 */
	public boolean loaded;
	public SwipeRefreshLayout refreshLayout;
	public ProgressBar progressBar;
	/**
	 * Taken from the last successful reply and opened with ACTION_VIEW by the connect button.
	 */
	public String telegramLink;
	/**
	 * Same list the spinner adapter is built from, so a spinner position indexes it directly.
	 */
	public List< TagParam > bankList;
	public FontAwesome updateIcon;
	/**
	 * Index handed to TagSpinnerAdapter as its starting item, before any saved bank is selected.
	 */
	public static final int DEFAULT_INDEX = 0;
	public Switch notifyBuySwitch;
	public Switch notifySellSwitch;


	@SuppressLint( "NonConstantResourceId" )
	@Override
	public void onClick( View v )
	{
		if ( v.getId() == R.id.user_setting_person_connect )
		{
			// telegramLink is only set by a successful reply, so before that a tap on connect does
			// nothing and shows no message.
			if ( loaded )
			{
				String getTelegramLink = telegramLink;
				Intent telegramIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getTelegramLink)
				);
				startActivity(telegramIntent);
			}

		}
		else if ( v.getId() == R.id.user_setting_person_update )
		{
			if ( loaded )
			{
				IconAnimator.startLoadingAnimation( updateIcon );
				// auth is put into params before any form field is added, the same order used in
				// callAjax.
				HashMap < String, String > params = UserHelper.buildUserParams( this );
				// Signs the action with a hash of the fixed prefix, the user id and the action
				// name; for user id 42 the hashed input is TruyenHD42user_setting_person_update,
				// which differs from the load request only in its suffix.
				params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId( this ) + "user_setting_person_update"));
				TextView bank_stk = findViewById( R.id.user_setting_person_bank_stk );
				String bank_stk_string = bank_stk.getText().toString();
				params.put( "bank_stk", bank_stk_string );

				TextView bank_name = findViewById( R.id.user_setting_person_bank_name );
				String bank_name_string = bank_name.getText().toString();
				params.put( "bank_name", bank_name_string );

				TextView paypal = findViewById( R.id.user_setting_person_paypal );
				String paypal_string = paypal.getText().toString();
				params.put( "paypal", paypal_string );

				TextView payoneer = findViewById( R.id.user_setting_person_payoneer );
				String payoneer_string = payoneer.getText().toString();
				params.put( "payoneer", payoneer_string );

				TextView phone = findViewById( R.id.user_setting_person_phone );
				String phone_string = phone.getText().toString();
				// The phone field is sent under the zalo key, the same value callAjax writes into
				// this field.
				params.put( "zalo", phone_string );

				TextView momo = findViewById( R.id.user_setting_person_momo );
				String momo_string = momo.getText().toString();
				params.put( "momo", momo_string );

				Spinner select = findViewById( R.id.user_setting_person_bank_spinner );
				int pos = select.getSelectedItemPosition();
				// Position maps one-to-one onto bankList because the adapter and bankList both
				// come from the same getBank_list() reply.
				params.put( "bank", bankList.get( pos ).getSlug() );

				// Switch states are sent as on or off, while the load reply is read as the string
				// false versus anything else.
				if ( notifyBuySwitch.isChecked() )
				{
					params.put( "notify_buy_chap", "on" );
				}
				else
				{
					params.put( "notify_buy_chap", "off" );
				}

				if ( notifySellSwitch.isChecked() )
				{
					params.put( "notify_get_chap", "on" );
				}
				else
				{
					params.put( "notify_get_chap", "off" );
				}



				Log.e( "loglog" , "bank:" + bankList.get( pos ).getSlug() );

				// Runs asynchronously; the result is handled by PeldaRelUploadCallback, which
				// receives this activity.
				ApiService.instance.postPeldaRelUpdate( params ).enqueue( new PeldaRelUploadCallback( this ) );
			}
			else
			{
				// Reached while the first load is still in flight, or after the last load ended in
				// an error reply or a failed call.
				Toast.makeText( this, "Dữ liệu chưa được tải xong hoặc đã gặp lỗi", Toast.LENGTH_SHORT ).show();
			}


		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		AppHelper.applyTheme(this);
		setContentView( R.layout.user_setting_person );

		getWindow().addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );

		// Both buttons share this activity as listener and are told apart by view id in onClick.
		findViewById( R.id.user_setting_person_update ).setOnClickListener( this );
		updateIcon = findViewById( R.id.user_setting_person_update_icon );


		notifyBuySwitch = findViewById( R.id.user_setting_person_notify_buy );
		notifySellSwitch = findViewById( R.id.user_setting_person_notify_sell );

		refreshLayout = findViewById( R.id.user_setting_person_refresh );
		refreshLayout.setOnRefreshListener( new PeldaRelRefreshListener( this ) );

		progressBar = findViewById( R.id.user_setting_person_progressbar );
		findViewById( R.id.user_setting_person_connect ).setOnClickListener( this );

		// Listeners are attached before callAjax runs, so the setChecked calls made when the reply
		// arrives reach them whenever a switch's state changes.
		notifySellSwitch.setOnCheckedChangeListener( new PeldaRelCheckListenerTwo( this ) );
		notifyBuySwitch.setOnCheckedChangeListener( new PeldaRelCheckListenerOne(this));

		Spinner select = findViewById( R.id.user_setting_person_bank_spinner );

		setSupportActionBar( findViewById( R.id.truyen_toolbar ) );
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setDisplayShowTitleEnabled( false );
		TextView title = findViewById( R.id.truyen_toolbar_title );
		title.setText( "Cài Đặt Tài Khoản" );
		// Starts the first load; until its reply succeeds, loaded stays false and the progress bar
		// stays visible.
		callAjax();

	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.user_setting_person, menu );
		return true;
	}

	@SuppressLint( "NonConstantResourceId" )
	@Override
	public boolean onOptionsItemSelected( @NonNull MenuItem item )
	{
		int id = item.getItemId();
		if ( id == android.R.id.home )
		{
			finish();
			return true;
		}
		else if ( id != R.id.user_setting_person_guide )
		{
			return super.onOptionsItemSelected( item );
		}
		else
		{
			TextView momoSupport = findViewById( R.id.user_setting_person_momo_support );
			TextView paypalSupportText = findViewById( R.id.user_setting_person_paypal_support );
			TextView phoneSupportText = findViewById( R.id.user_setting_person_phone_support );
			TextView telegramSupportText1 = findViewById( R.id.user_setting_person_telegram_support1 );
			// The momo hint's visibility decides the direction for all four hints, so they toggle
			// together and the guide icon highlight follows the same state.
			boolean show = momoSupport.getVisibility() != View.VISIBLE;
			if ( show )
			{
				momoSupport.setVisibility( View.VISIBLE );
				paypalSupportText.setVisibility( View.VISIBLE );
				phoneSupportText.setVisibility( View.VISIBLE );
				telegramSupportText1.setVisibility( View.VISIBLE );
				ToolbarGuideIconHelper.setGuideIconHighlight( this, true );
			}
			else
			{
				momoSupport.setVisibility( View.GONE );
				paypalSupportText.setVisibility( View.GONE );
				phoneSupportText.setVisibility( View.GONE );
				telegramSupportText1.setVisibility( View.GONE );
				ToolbarGuideIconHelper.setGuideIconHighlight( this, false );
			}

			return true;
		}
	}

	/**
	 * Resets loaded and shows the progress bar before posting, so the buttons stay inert until
	 * this request's reply succeeds.
	 */
	public final void callAjax()
	{
		loaded = false;
		progressBar.setVisibility( View.VISIBLE );
		HashMap< String, String > params = UserHelper.buildUserParams(this);
		// Same signing scheme as the update, with the action name user_setting_person.
		params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_setting_person"));
		Call< PeldaRelParam > call = ApiService.instance.postPeldaRel( params );
		call.enqueue(
				new Callback< PeldaRelParam > ()
				{
					@Override
					public void onResponse(
							@NonNull Call< PeldaRelParam > call,
							@NonNull Response< PeldaRelParam > data )
					{
						PeldaRelParam param = data.body();

						if ( param != null )
						{
							// A non-zero error shows status in a popup and leaves loaded false,
							// the progress bar visible and the refresh indicator as it was.
							if ( param.getError() != 0 )
							{
								AppHelper.showPopupError( PeldaRel.this, param.getStatus() );
							}
							else
							{
								Activity act = PeldaRel.this;
								telegramLink = param.getTelegram_link();
								// Stored so onClick can map the spinner position back to a slug.
								bankList = param.getBank_list();

								TextView bank_stk = act.findViewById( R.id.user_setting_person_bank_stk );
								bank_stk.setText( param.getBank_stk() );

								TextView bank_name = act.findViewById( R.id.user_setting_person_bank_name );
								bank_name.setText( param.getBank_name() );

								TextView momo = act.findViewById( R.id.user_setting_person_momo );
								momo.setText( param.getMomo() );

								TextView payoneer = act.findViewById( R.id.user_setting_person_payoneer );
								payoneer.setText( param.getPayoneer() );

								TextView paypal = act.findViewById( R.id.user_setting_person_paypal );
								paypal.setText( param.getPaypal() );

								TextView phone_number = act.findViewById( R.id.user_setting_person_phone );
								phone_number.setText( param.getZalo() );

								TextView telegram_id = act.findViewById( R.id.user_setting_person_telegram_chatid );
								telegram_id.setText( param.getTelegram_chatid() );

								TextView telegram_username = act.findViewById( R.id.user_setting_person_telegram_username );
								telegram_username.setText( param.getTelegram_username() );

								Switch buy_switch_compat = act.findViewById( R.id.user_setting_person_notify_buy );
								Switch sell_switch_compat = act.findViewById( R.id.user_setting_person_notify_sell );

								// Only the exact string false unchecks the switch; true, on or any
								// other text checks it.
								if ( param.getNotify_buy_chap().equals( "false" ) )
								{
									buy_switch_compat.setChecked( false );
								}
								else
								{
									buy_switch_compat.setChecked( true );
								}

								if ( param.getNotify_get_chap().equals( "false" ) )
								{
									sell_switch_compat.setChecked( false );
								}
								else
								{
									sell_switch_compat.setChecked( true );
								}

								// A non-empty Telegram username changes the connect label; an
								// empty one keeps the layout's label.
								if ( param.getTelegram_username().isEmpty() == false )
								{
									TextView text = act.findViewById( R.id.user_setting_person_connect_text );
									text.setText( "Kết Nối Lại" );
								}
								Spinner select = act.findViewById( R.id.user_setting_person_bank_spinner );
								TagSpinnerAdapter adapter = new TagSpinnerAdapter(
										act,
										R.layout.template_spinner_adapter,
										param.getBank_list(),
										DEFAULT_INDEX,
										R.dimen.dp2,
										"light"
								);
								adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

								select.setAdapter( adapter );

								select.setOnItemSelectedListener( new SpinnerSelectionListener( adapter ) );

								// select the bank the user saved before
								if ( param.getBank().isEmpty() == false )
								{
									List< TagParam > genre_list = param.getBank_list();
									int size = genre_list.size();
									int index = 0;

									// Linear scan for the first entry whose slug equals the saved
									// bank; with slugs a, b, c and saved bank b the loop stops at
									// index 1 and that item is selected.
									while( index < size )
									{
										TagParam genre = genre_list.get( index );
										if ( genre.getSlug().equals( param.getBank() ) )
										{
											break;
										}

										++index;
									}

									select.setSelection( index );
								}

								// Stops the pull-to-refresh indicator and hides the progress bar
								// only on success, then sets loaded last, so the buttons work only
								// once every view is filled.
								refreshLayout.setRefreshing(false);
								progressBar.setVisibility( View.GONE );
								loaded = true;
							}
						}
						else
						{
							// A null body, as Retrofit gives for a non-2xx response, shows a data
							// error and leaves loaded false.
							AppHelper.showDataError( PeldaRel.this );
						}
					}

					@Override
					public void onFailure(
							@NonNull Call< PeldaRelParam > failedCall,
							@NonNull Throwable error )
					{
						AppHelper.showConnectionError( PeldaRel.this );
					}
				}
		);
	}




}
