// Stand-in for the PDF view used by ArticleActivity (com.github.barteksc.pdfviewer.PDFView, not
// served by the registry): renders no PDF; a TextView that shows the name of the file it loads.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
            setText(file.getName());
        }
    }
}
