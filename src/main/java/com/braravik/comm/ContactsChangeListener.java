package com.braravik.comm;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.braravik.CallsList;

/** Asks CallsList to rebuild its list when the phone's contacts change. */
public class ContactsChangeListener extends ContentObserver {

	public ContactsChangeListener(Context context) {
		super(new Handler(context.getMainLooper()));
	}

	@Override
	public void onChange(boolean selfChange) {
		CallsList.debo_actualizar_lista_llamadas = true;
	}
}
