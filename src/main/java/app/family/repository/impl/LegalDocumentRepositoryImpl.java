/*
 * Keeps one legal document as Gson JSON under the SharedPreferences key prefs_legal_document.
 * clearAll downloads the document for the device locale and hands it to LegalDocumentSaver.
 * delete, get and save each end by reading the entry back through loadDocument. getAll and update
 * throw UnsupportedOperationException.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.LegalDocumentApi;
import app.network.api.error.ErrorType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;
import java.util.Locale;

public class LegalDocumentRepositoryImpl
  implements CrudRepository
{
  public LegalDocumentApi api;
  public Gson gson;
  public SharedPreferences preferences;
  
  public LegalDocumentRepositoryImpl(LegalDocumentApi paramLegalDocumentApi, SharedPreferences paramSharedPreferences, Gson paramGson)
  {
    api = paramLegalDocumentApi;
    preferences = paramSharedPreferences;
    gson = paramGson;
  }
  
  @Override
  public io.reactivex.Completable clearAll()
  {
    // The tag follows BCP 47, for example en-US. The Single is turned into a Completable, so its
    // value is dropped and only completion or error remain.
    io.reactivex.Single localSingle = api.getLegalDocument(Locale.getDefault().toLanguageTag()).flatMap(new LegalDocumentSaver(this)).onErrorResumeNext(ErrorLoggingFunction.INSTANCE);
    return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(localSingle);
  }
  
  @Override
  public io.reactivex.Completable delete(Object paramObject)
  {
    preferences.edit().remove("prefs_legal_document").apply();
    // The entry was just removed, so loadDocument finds null, Gson returns null, and the Maybe is
    // empty. The Completable therefore simply completes.
    return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(loadDocument());
  }
  
  @Override
  public io.reactivex.Flowable<LegalDocument> get(Object paramObject)
  {
    return loadDocument().toFlowable();
  }
  
  @Override
  public io.reactivex.Flowable<List<LegalDocument>> getAll()
  {
    throw new UnsupportedOperationException("Not implemented");
  }
  
  public final io.reactivex.Maybe<LegalDocument> loadDocument()
  {
    // Preferences are read when loadDocument is called, not on subscription. A missing key gives
    // null, which Gson maps to null and so to an empty Maybe. Malformed JSON fails with
    // UNKNOWN_ERROR instead.
    Object localObject = preferences.getString("prefs_legal_document", null);
    try
    {
      LegalDocument localLegalDocument = (LegalDocument)gson.fromJson((String)localObject, LegalDocument.class);
      if (localLegalDocument != null) {
        localObject = new io.reactivex.internal.operators.maybe.MaybeJust<>(localLegalDocument);
      } else {
        localObject = io.reactivex.Maybe.empty();
      }
    }
    catch (JsonSyntaxException localJsonSyntaxException)
    {
      timber.log.Timber.e(localJsonSyntaxException);
      localObject = new RepositoryException(ErrorType.UNKNOWN_ERROR);
      localObject = new io.reactivex.internal.operators.maybe.MaybeError<>((Throwable)localObject);
    }
    return (io.reactivex.Maybe<LegalDocument>)localObject;
  }
  
  @Override
  public io.reactivex.Maybe save(Object paramObject)
  {
    return saveDocument((LegalDocument)paramObject);
  }
  
  public io.reactivex.Maybe<LegalDocument> saveDocument(LegalDocument paramLegalDocument)
  {
    SharedPreferences.Editor localEditor = preferences.edit();
    String localJson;
    // Storing a null string makes SharedPreferences drop the key, so the following load returns an
    // empty Maybe.
    if (paramLegalDocument != null) {
      localJson = gson.toJson(paramLegalDocument);
    } else {
      localJson = null;
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // loadDocument call right after already sees the new value.
    localEditor.putString("prefs_legal_document", localJson).apply();
    return loadDocument();
  }
  
  @Override
  public io.reactivex.Maybe update(Object paramObject)
  {
    throw new UnsupportedOperationException("Not implemented");
  }
}
