/*
 * Inflates a ColorStateList from a parser already at its <selector> start tag, through the
 * platform's inner inflater.
 */
package colorlists;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the ColorStateList through the platform's non-public createFromXmlInner, so the parser
 * must already be at the selector start tag.
 */
public final class ColorListInflater {
    public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        try {
            Method inner = ColorStateList.class.getDeclaredMethod("createFromXmlInner", Resources.class, XmlPullParser.class, AttributeSet.class, Resources.Theme.class);
            // The method is not public, so without this call invoke throws IllegalAccessException,
            // which ends up as an IllegalStateException below.
            inner.setAccessible(true);
            // Invoking with a null receiver works only because createFromXmlInner is static.
            return (ColorStateList) inner.invoke(null, resources, parser, attrs, theme);
        } catch (InvocationTargetException e) {
            // The inner method's own IOException and XmlPullParserException are unwrapped and
            // rethrown, so callers see the declared exceptions; any other cause becomes an
            // IllegalStateException.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            if (e.getCause() instanceof XmlPullParserException) {
                throw (XmlPullParserException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
