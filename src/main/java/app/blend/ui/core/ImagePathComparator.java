package app.blend.ui.core;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved pictures newest first. Their names are yyyyMMddHHmmss.jpg, so a later name is a
 * newer picture.
 */
public final class ImagePathComparator implements Comparator<String> {
    public static final ImagePathComparator INSTANCE = new ImagePathComparator();

    @Override
    public int compare(String first, String second) {
        return new File(second).getName().compareTo(new File(first).getName());
    }
}
