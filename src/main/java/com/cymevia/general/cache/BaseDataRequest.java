/*
 * Fetches text over HTTP GET and hands it to a subclass to turn into a typed result.
 * makeGetConnection builds the query string from the ContentValues and returns the body only on
 * status 200. executePrivate passes that body to parseDataResult. A null body, from a non-200
 * reply or an IOException, skips parsing and yields null. executeRequest runs this on the calling
 * thread, while executeRequestAsync runs it through CustomAsyncExecutor and gives the result to a
 * callback. The URL and parameters are kept in fields, so the setters change what the next execute
 * call sends.
 */
package com.cymevia.general.cache;

import android.content.ContentValues;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseDataRequest<T>
{
	/**
	 * Base address without a query; the query string is built into a separate buffer for each
	 * call, so this field is never changed by a request.
	 */
	private String mUrl;
	/**
	 * Query parameters; null or empty means the bare URL is requested.
	 */
	private ContentValues mContentValues;
	private static final int IO_BUFFER_SIZE = 4 * 1024; // 4KB
	
    /**
     * Copies the stream in 4KB chunks until read reports no more bytes, then decodes it with the
     * platform default charset; returns null if an IOException occurs before decoding, and closes
     * the input in every case.
     */
    private String readStream(BufferedInputStream in) 
    {
    	String retVal = null;
    	
    	ByteArrayOutputStream dataStream = null;
    	
        try 
        {
        	byte[] data = new byte[IO_BUFFER_SIZE];
    		// available() only sets the starting capacity; the buffer grows as chunks are written.
    		dataStream = new ByteArrayOutputStream(in.available());
    		
    		int count;
    		while ((count = in.read(data)) > 0) 
    		{
    			dataStream.write(data, 0, count);
    		}
    		
    		retVal = dataStream.toString();
    		
        } 
        catch (IOException e) 
        {
        } 
        finally 
        {
            try 
            {
            	if (in != null) 
            	{
            		in.close();
            	}
            	if (dataStream != null) 
            	{
            		dataStream.close();
            	}
            } 
            catch (IOException e) 
            {
            }
        }
        
        return retVal;
    }
    
    /**
     * A null body never reaches parseDataResult, so subclasses can assume a non-null argument.
     */
    public T executePrivate()
    {
    	T result = null;
    	
		String str = makeGetConnection(mUrl, mContentValues);
		
		if (str != null)
		{
			result = parseDataResult(str);  
		}
		
		return result;
    }
    
    public BaseDataRequest(String url)
    {
    	mUrl = url;
    	mContentValues = null;  
    }
    
   
    public BaseDataRequest(String url, ContentValues values)
    {
    	mUrl = url;
    	mContentValues = values;  
    }
    
    /**
     * Subclass hook that converts the raw response body into T.
     */
    public abstract T parseDataResult(String jsonResponse);
    
    public T executeRequest()
    {
    	return executePrivate(); 
    }
    
    /**
     * executeAsync runs the normal synchronous request and postExecute hands its result, which may
     * be null, to the callback; a null callback drops the result.
     */
    public void executeRequestAsync(final DataRequestResult<T> result)
    {
    	CustomAsyncExecutor<Void, T> asyncExecutor = new CustomAsyncExecutor<Void, T>()
		{
			@Override
			public void postExecute(T t) 
			{
				if (result != null)
					result.onResult(t);
			}
			
			@Override
			public T executeAsync(Void params) 
			{
				return executeRequest();
			}
		};
		// The cast selects the Void parameter type for the single argument.
		asyncExecutor.execute((Void)null);
    }
    
    public String getUrl() 
    {
		return mUrl;
	}
    
    public String makeGetConnection(String mUrl, ContentValues request) 
    {
    	String resultString = null;

    	try 
    	{
    		StringBuilder urlString = new StringBuilder(mUrl);

    		if(request != null && request.size() > 0) 
    		{
    			urlString.append("?");

    			Set<String> keys = request.keySet();
    			Iterator<String> it = keys.iterator();
    			// The first pair is added without "&", so the query never starts with a separator.
    			if(it.hasNext()) 
    			{
    				String key = it.next();
    				urlString.append(key).append("=").append(Uri.encode(request.getAsString(key)));
    			}
    			while(it.hasNext()) 
    			{
    				String key = it.next();
    				urlString.append("&").append(key).append("=").append(Uri.encode(request.getAsString(key)));
    			}
    		}
    		
    		URL url = new URL(urlString.toString());
    		HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();

    		httpUrlConnection.setRequestMethod("GET");
    		httpUrlConnection.setRequestProperty("Content-length", "0");
    		httpUrlConnection.setChunkedStreamingMode(0);
    		httpUrlConnection.setUseCaches (false);
    		httpUrlConnection.setAllowUserInteraction(false);
    		// Connect and read each time out after 10 seconds.
    		httpUrlConnection.setConnectTimeout(10 * 1000);
    		httpUrlConnection.setReadTimeout(10 * 1000);

    		httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");   
    		httpUrlConnection.connect();

    		// Only 200 is read; any other status, including other 2xx codes, leaves the result
    		// null.
    		if (httpUrlConnection.getResponseCode() == 200) 
    		{
    			BufferedInputStream httpInputStream = new BufferedInputStream(httpUrlConnection.getInputStream());
    			resultString = readStream(httpInputStream);
    		}

    		httpUrlConnection.disconnect();

    	} 
    	catch (IOException e) 
    	{
    	}

    	return resultString;
    }

	/**
	 * Takes effect on the next execute call.
	 */
	public void setContentValues(ContentValues contentValues) {
		mContentValues = contentValues;
	}


	public void setUrl(String url) {
		mUrl = url;
	}
}
