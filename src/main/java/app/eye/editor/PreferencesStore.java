/*
 * Opens the SharedPreferences file named fileName with the given mode once, at construction, and
 * keeps it in preferences.
 */
package app.eye.editor;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore
{
    public static PreferencesStore instance;
    public SharedPreferences preferences;

    public PreferencesStore( Context context, String fileName, int mode )
    {
        super();
        preferences = context.getSharedPreferences(fileName, mode);
    }


}
