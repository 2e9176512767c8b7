package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.LegalDocument;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.expired.LegalAcceptClickListener;
import app.expired.LegalDenyClickListener;
import app.family.devices.LegalDocumentSource;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.ui.util.DispatcherProvider;

/**
 * Shows a changed legal document (opened by the network layer on HTTP 451 with the document in
 * EXTRA_LEGAL_DOCUMENT): accepting sends the acceptance and closes the screen, declining leaves
 * the app's task.
 */
public class LegalDocumentActivity extends BaseActivity {

    public static final String EXTRA_LEGAL_DOCUMENT = "EXTRA_LEGAL_DOCUMENT";

    @Inject
    public LegalDocumentSource legalDocumentService;
    @Inject
    public DispatcherProvider schedulerProvider;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public LegalDocument legalDocument;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.title = getString(StringResources.legal_document_toolbar_title);
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectLegalDocument(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_document);
        legalDocument = (LegalDocument) getIntent().getSerializableExtra(EXTRA_LEGAL_DOCUMENT);
        WebView webView = findViewById(R.id.legal_document_web_view);
        if (legalDocument != null && legalDocument.getUrl() != null) {
            webView.loadUrl(legalDocument.getUrl());
        }
        Button accept = findViewById(R.id.legal_document_accept_button);
        Button decline = findViewById(R.id.legal_document_decline_button);
        accept.setOnClickListener(new LegalAcceptClickListener(this));
        decline.setOnClickListener(new LegalDenyClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The document must be answered: back declines like the decline button.
        new LegalDenyClickListener(this).onClick((View) null);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
