/*
 * Background task that takes a ReceiveCommand. It returns null at once when no command is passed
 * or the first one is null. Otherwise it reads the command's list, builds a storage path ending in
 * the app's package name, and returns null.
 */
package com.melverio.ide;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.melverio.ide.command.ReceiveCommand;
import com.melverio.ide.processor.ProcessorUpdate;

import java.io.File;

public class SyncFileTask extends AsyncTask<ReceiveCommand,ProcessorUpdate.SyncListenr,Void>{
	private Context mContext;
	private ProcessorUpdate.SyncListenr SyncListenr;
	public SyncFileTask (Context context) {
		mContext = context;
	}
	@Override
	protected Void doInBackground(ReceiveCommand... commands) {
		if (commands == null || commands.length == 0){
			return null;
		}
		ReceiveCommand receiveCommand = commands[0];
		if (receiveCommand == null){
			return null;
		}
		receiveCommand.getList();
		String rootPath = Environment.getExternalStorageDirectory()+File.separator+mContext.getPackageName();
		return null;
	}
}
