/*
 * Holds the reply to the account-settings load request. PeldaRel reads its getters to fill the
 * text fields, switches and bank spinner, but only when getError() returns 0; otherwise status
 * carries the message shown instead.
 */
package com.elvavia.truyenhd.ui.user.peldarel;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.List;

@Keep
public class PeldaRelParam
{
	public String status;
	/**
	 * Slug of the saved bank; PeldaRel selects the first bank_list entry whose slug equals it, and
	 * an empty value keeps the default item.
	 */
	public String bank;
	public String bank_name;
	public String bank_stk;
	/**
	 * 0 means success. Any other value makes PeldaRel show status as an error.
	 */
	public int error;

	public String momo;
	public String payoneer;
	public String paypal;
	public String zalo;
	public String telegram_chatid;
	/**
	 * PeldaRel calls isEmpty on it, so it must be non-null; a non-empty value switches the connect
	 * label.
	 */
	public String telegram_username;
	public String telegram_link;
	/**
	 * Kept as strings. PeldaRel compares both notify fields with "false" and calls equals on
	 * them, so a null value throws there.
	 */
	public String notify_buy_chap;
	public String notify_get_chap;
	/**
	 * Options for the bank spinner; PeldaRel also keeps this list to map the chosen position back
	 * to a slug.
	 */
	public List< TagParam > bank_list;

	public String getBank()
	{
		return bank;
	}

	public List< TagParam > getBank_list()
	{
		return bank_list;
	}

	public String getBank_name()
	{
		return bank_name;
	}

	public String getBank_stk()
	{
		return bank_stk;
	}

	public int getError()
	{
		return error;
	}

	public String getMomo()
	{
		return momo;
	}

	public String getNotify_buy_chap()
	{
		return notify_buy_chap;
	}

	public String getNotify_get_chap()
	{
		return notify_get_chap;
	}

	public String getPayoneer()
	{
		return payoneer;
	}

	public String getPaypal()
	{
		return paypal;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTelegram_chatid()
	{
		return telegram_chatid;
	}

	public String getTelegram_link()
	{
		return telegram_link;
	}

	public String getTelegram_username()
	{
		return telegram_username;
	}

	public String getZalo()
	{
		return zalo;
	}

	public void setBank( String bank )
	{
		this.bank = bank;
	}

	public void setBank_name( String bank_name )
	{
		this.bank_name = bank_name;
	}

	public void setBank_stk( String bank_stk )
	{
		this.bank_stk = bank_stk;
	}

	public void setError( int error )
	{
		this.error = error;
	}

	public void setMomo( String momo )
	{
		this.momo = momo;
	}

	public void setNotify_buy_chap( String notify_buy_chap )
	{
		this.notify_buy_chap = notify_buy_chap;
	}

	public void setNotify_get_chap( String notify_get_chap )
	{
		this.notify_get_chap = notify_get_chap;
	}

	public void setPayoneer( String payoneer )
	{
		this.payoneer = payoneer;
	}

	public void setPaypal( String paypal )
	{
		this.paypal = paypal;
	}

	public void setStatus( String status )
	{
		this.status = status;
	}

	public void setZalo( String zalo )
	{
		this.zalo = zalo;
	}
}
