/*
 * One class implements several callback interfaces, and the constructor's kind chooses the
 * behaviour in apply and create. As a database callback, it either turns a cursor into
 * TransportContext objects or reports whether the cursor has rows. As a component factory, it
 * supplies either a scheduled executor or a SessionManager. Regardless of kind, it scales a view
 * from an animator and parses library info from JSON.
 */
package app.storage.event;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import androidx.appcompat.widget.r0_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import component.ComponentContainer;
import component.ComponentFactory;
import component.ComponentSpec;

import encoding.JsonAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import model.LibraryInfo;

import priority.PriorityMapping;

import report.CrashlyticsBuilder;

import session.SessionListener;
import session.SessionManager;
import session.Singleton;

import transport.TransportContext;
import transport.TransportContextImpl;

public final class MultiTypeHandler implements EventStoreDb.DbCallback, com.google.android.material.internal.h_2.a_2, CrashlyticsBuilder.CrashlyticsListener, ComponentFactory {

    public MultiTypeHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Only 0 has its own branch; every other value takes the default branch in apply and create.
     */
    public final int kind;

    @Override
    public void a(ValueAnimator animator, View view) {
        // The animated value must be a Float, or the cast throws; X and Y scale together, so the
        // view keeps its proportions.
        final float scale = (float) animator.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public Object apply(Object object) {
        switch (kind) {
            case 0:
                // Column 0 is skipped; columns 1 to 3 must hold the name, the priority number and
                // the Base64 extras, in that order.
                final Cursor cursor = (Cursor) object;
                final List<TransportContext> result = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContextImpl.Builder builder = TransportContext.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    final String extra = cursor.getString(3);
                    // A null column leaves extras null instead of decoding it; flag 0 is
                    // Base64.DEFAULT.
                    builder.extras = ((extra == null) ? null : Base64.decode(extra, 0));
                    result.add(builder.build());
                }
                return result;
            default:
                // Any kind other than 0 answers only whether the query matched a row; an empty
                // result gives false.
                return ((Cursor) object).getCount() > 0;
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        final JsonAdapter jsonAdapter = CrashlyticsBuilder.jsonAdapter;
        String arch = null, libraryName = null, buildId = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Missing names are gathered after the whole object is read, so one exception reports
        // every absent field rather than only the first.
        String missing = "";

        if (arch == null) {
            missing = missing.concat(" arch");
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = r0_2.d(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new LibraryInfo(arch, libraryName, buildId);
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                // Kind 0 does not use the container; it returns the ScheduledExecutorService held
                // by the registrar.
                return ((ScheduledExecutorService) ExecutorsRegistrar.a.get());
            default:
                // Collects every registered SessionListener from the container for the new
                // SessionManager.
                Set listeners = container.setOf(ComponentSpec.of(SessionListener.class));
                Singleton singleton = Singleton.INSTANCE;
                if (singleton == null) {
                    synchronized (Singleton.class) {
                        // Re-reading INSTANCE inside the lock makes sure that two threads racing
                        // past the first null check create only one Singleton.
                        singleton = Singleton.INSTANCE;
                        if (singleton == null) {
                            Singleton.INSTANCE = singleton = new Singleton();
                        }
                    }
                }
                return new SessionManager(listeners, singleton);
        }
    }


}
