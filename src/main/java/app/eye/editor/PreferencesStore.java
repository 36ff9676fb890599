package app.eye.editor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds one SharedPreferences file opened with the given name and mode.
 */
public class PreferencesStore
{
    public static PreferencesStore instance;
    public SharedPreferences prefs;

    public PreferencesStore( Context context, String fileName, int mode )
    {
        super();
        prefs = context.getSharedPreferences(fileName, mode);
    }


}
