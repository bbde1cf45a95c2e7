/*
 * Process-wide singleton that holds one connection and forwards its callback events to a single
 * SocketListener. The callback field logs each event and relays connection success, connection
 * failure, reads and writes to the listener whenever one is set. A disconnection caused by
 * RedirectException is not relayed: its redirectInfo is handed back to the connection. Any other
 * disconnection, with or without an exception, reports onDisconnected. disconnect() tears the
 * connection down through its own calls and leaves the field null.
 */
package app.socket;

import android.util.Log;

import d.f.a.b.a.b.b.a_2;
import d.f.a.b.a.b.b.c.b_2;

public class SocketManager {
	/**
	 * volatile so that the double-checked lazy initialisation in getInstance publishes a fully
	 * built instance to other threads.
	 */
	public volatile static SocketManager instance;
	
	public d.f.a.b.a.b.b.e.c_2 connection = null;
	
	public String deviceAddress;
	
	/**
	 * Only one listener is held, and assigning a new one replaces the old. While it is null, every
	 * callback event is only logged.
	 */
	public SocketListener listener;

	public b_2 callback=new b_2() {
		@Override
		public void a(a_2 info, String json) {
			Log.i(SocketManager.getTag(), "tt_bt onSocketConnectionSuccess-> ");
			if (listener != null) {
				listener.onConnected();
			}
		}
		
		@Override
		public void b(a_2 info, String json,
				Exception response) {
			// super.b runs first, and the failure then goes to onDisconnection rather than
			// onDisconnected.
			super.b(info, json, response);
			Log.i(SocketManager.getTag(), "tt_bt onSocketConnectionFailed-> ");
			if (listener != null) {
				listener.onDisconnection(info, json, response);
			}
		}
		
	    @Override
	    public void a(a_2 info, String json, 
	    	      Exception response) {
			Log.i(SocketManager.getTag(), "tt_bt onSocketDisconnection-> ");
	        if (response != null) {
	            // On a redirect the listener hears nothing: the connection is cast, given
	            // redirectInfo through a(...), and then a() is called on it.
	            if (response instanceof RedirectException) {
	                Log.d("socket", "正在重定向连接(Redirect Connecting)...");
					((d.f.a.b.a.a.a.a_2) connection).a(((RedirectException) response).redirectInfo);
	                ((d.f.a.b.a.a.a.b_2) connection).a();
	            } else {
	                Log.d("socket", "异常断开(Disconnected with exception):" + response.getMessage());
	                if (listener != null) {
	                	listener.onDisconnected();
	                }
	             }
	         } else {
	             Log.d("socket", "正常断开(Disconnect Manually)");
	             if (listener != null) {
	            	 listener.onDisconnected();
	             }
	         }
	    }
	    
	    @Override
	    public void a(a_2 info, String json,
	    		d.f.a.a.c.a_2 response) {
			Log.i(SocketManager.getTag(), "tt_bt onSocketReadResponse-> ");
	    	if (listener != null) {
	    		listener.onReadResponse(info, json, response);
	    	}
	    }
	    
	    @Override
	    public void a(a_2 info, String json, d.f.a.a.b.d.c_2 request) {
			Log.i(SocketManager.getTag(), "tt_bt onSocketWriteResponse-> ");
	    	if (listener != null) {
	    		listener.onWriteResponse(info, json, request);
	    	}
	      }
	};
	
	public static SocketManager getInstance() {
        // The unlocked first check keeps the common path free of locking. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }
	
	/**
	 * Every step re-checks connection for null, so calling this with no connection, or a second
	 * time, does nothing. b() runs only when d() returns true, and the field is cleared last.
	 */
	public void disconnect() {
		if (connection != null) {
			((d.f.a.b.a.a.a.b_2) connection).f.l.a();

			connection.b(callback);
			((d.f.a.b.a.a.a.b_2) connection).f.l.b();
		}
		if (connection != null && ((d.f.a.b.a.a.a.b_2) connection).d()) {
			((d.f.a.b.a.a.a.b_2) connection).b();
		}
		if (connection != null) {
			connection = null;
		}
	}

	public static String getTag(){
		return "g";
	}
}
