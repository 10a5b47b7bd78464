package com.tool.calculator.casio.fx991.es.plus.document;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import casio.docs.model.DocumentItem;

import com.tool.calculator.casio.fx991.es.plus.BaseActivity;
import com.tool.calculator.casio.fx991.es.plus.R;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shows a document from the app's assets, named by the DocumentItem under EXTRA_DOCUMENT.
 */
public class DocumentActivity extends BaseActivity {
    public static final String EXTRA_DOCUMENT = "com.tool.calculator.casio.fx991.es.plus.document.ytivitcAtnemucoD_swbKoWQhwK_sAVYLrixxLuukaxFIbn.EXTRA_DOCUMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        setupToolbar();
        enableUpNavigation();
        DocumentItem document = (DocumentItem) getIntent().getSerializableExtra(EXTRA_DOCUMENT);
        if (document == null) {
            finish();
            return;
        }
        setTitle(document.getTitle());
        try (InputStream in = getAssets().open(document.getPath())) {
            String text = IOUtils.toString(in, StandardCharsets.UTF_8);
            ((TextView) findViewById(R.id.document_text)).setText(Html.fromHtml(text));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
