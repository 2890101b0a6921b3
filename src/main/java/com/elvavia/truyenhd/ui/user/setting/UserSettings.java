/*
 * Hosts the app's preference screen. The activity sets up the toolbar and adds
 * UserSettingsFragment, which inflates the preferences from XML and listens for changes only while
 * resumed. A theme change recreates the activity by finishing it and starting its own intent
 * again. Switching the guide preference to on marks each listed guide key through AppHelper, then
 * opens a Popup with a confirmation message.
 */
package com.elvavia.truyenhd.ui.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import app.network.AppHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.popup.Popup;

import java.util.Objects;

public class UserSettings
		extends AppCompatActivity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		AppHelper.applyTheme(this);
		setContentView( R.layout.user_settings );

		// Runs after applyTheme and forces AppCompat's day mode app-wide, regardless of the system
		// setting.
		AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO );

		getWindow().addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
		setSupportActionBar( findViewById( R.id.truyen_toolbar ) );
		ActionBar ab = getSupportActionBar();
		// requireNonNull turns a missing action bar into an immediate exception here rather than a
		// later null dereference.
		Objects.requireNonNull( ab ).setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setDisplayShowTitleEnabled( false );
		TextView title = findViewById( R.id.truyen_toolbar_title );
		title.setText( "Cài Đặt Ứng Dụng" );

		// On recreation the fragment manager restores the fragment itself, so adding it only on a
		// fresh start avoids two copies.
		if ( savedInstanceState == null )
		{
			Fragment fragmentUserP = new UserSettingsFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace( R.id.user_settings_frameLayout1, fragmentUserP,null );
			transaction.commit();
		}
	}

	@Override
	public View onCreateView( @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs )
	{
		return super.onCreateView( name, context, attrs );
	}

	@SuppressLint( "NonConstantResourceId" )
	@Override
	public boolean onOptionsItemSelected( @NonNull MenuItem item ) {
		if ( item.getItemId() == android.R.id.home ) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	public static class UserSettingsFragment
			extends PreferenceFragmentCompat
			implements
			SharedPreferences.OnSharedPreferenceChangeListener
	{
		@Override
		public void onCreatePreferences( Bundle savedInstanceState, String rootKey )
		{
			setPreferencesFromResource( R.xml.user_settings, rootKey );
		}

		@Override
		public void onPause()
		{
			super.onPause();
			// Paired with onResume, so changes are handled only while the fragment is resumed and
			// the listener is not left registered after it pauses.
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener( this );
		}

		@Override
		public void onResume()
		{
			super.onResume();
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener( this );
		}

		@Override
		public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key )
		{
			Intent setIntent = null;
			// Finishing first and then starting the same intent rebuilds the screen, with the new
			// theme applied in onCreate.
			if ( key.equals( "truyenhd_setting_theme" ) )
			{
				sharedPreferences.getString( key, "light" );
				AppHelper.applyTheme(getContext());
				getActivity().finish();
				setIntent = getActivity().getIntent();
			}
			else if ( key.equals( "truyenhd_setting_guide_again2" ) )
			{
				String theme_now = sharedPreferences.getString( key, "light" );
				Log.e( "loglog", theme_now  );
				// Only the value on acts; any other value changes nothing here.
				if ( theme_now.equals( "on" ) == false )
				{
					return;
				}
				Context context = getContext();
				AppHelper.setGuideShown( context, "search" );
				AppHelper.setGuideShown( context, "setting" );
				AppHelper.setGuideShown( context, "notify" );
				AppHelper.setGuideShown( context, "follow" );
				AppHelper.setGuideShown( context, "category" );
				AppHelper.setGuideShown( context, "audio" );
				AppHelper.setGuideShown( context, "audio_next" );
				AppHelper.setGuideShown( context, "audio_pre" );
				AppHelper.setGuideShown( context, "chap_setting" );
				AppHelper.setGuideShown( context, "tutruyen" );
				AppHelper.setGuideShown( context, "ticketlist" );
				AppHelper.setGuideShown( context, "comment" );
				AppHelper.setGuideShown( context, "bookmark" );
				AppHelper.setGuideShown( context, "bookmark_add" );
				AppHelper.setGuideShown( context, "history_delete" );
				AppHelper.setGuideShown( context, "user_gold" );
				AppHelper.setGuideShown( context, "user_ticket" );
				AppHelper.setGuideShown( context, "user_nhiemvu" );
				AppHelper.setGuideShown( context, "user_dangtruyen" );
				AppHelper.setGuideShown( context, "user_ruttien" );
				// The code and the HTML confirmation text are passed to Popup as extras.
				setIntent = new Intent( getContext() ,  Popup.class  );
				setIntent.putExtra( "code" , 104 );
				setIntent.putExtra("status" , "Thành công! <br><br>TruyenHD sẽ hướng dẫn lại bạn trong lúc sử dụng app<br><br>Chế độ này sẽ tự chuyển về kiểu Mặc Định nếu hướng dẫn bạn thành công"  ) ;
			}
			else
			{
				// Unrelated keys return here, so startActivity below always receives a non-null
				// intent.
				return;
			}

			startActivity( setIntent );
		}

	}

}
