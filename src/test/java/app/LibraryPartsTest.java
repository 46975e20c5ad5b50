/*
 * Unit-tests small library pieces under Robolectric: the ffmpeg log level mapping, MediaSettings
 * merging, the clock, the library version registry and its joined string, and the CompatUtils
 * helpers. Each test builds its own inputs. The registry is the exception: getInstance gives the
 * same object on every call, so entries added to it are seen by everything that reads it later.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.recyclerview.widget.RecyclerView;

import app.clock.Clock;
import app.ffmpeg.AvLogLevel;
import app.ffmpeg.MediaSettings;
import app.util.CompatUtils;
import app.versions.LibraryDataImpl;
import app.versions.LibraryId;
import app.versions.LibraryRegistry;
import app.versions.LibraryVersion;

import c.f.b.c.e.a.m42;
import c.f.b.c.e.d.l0;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void logLevelFromItsNumberWithUnknownNumbersAsTrace() {
        assertSame(AvLogLevel.AV_LOG_QUIET, AvLogLevel.fromLevel(-8));
        assertSame(AvLogLevel.AV_LOG_ERROR, AvLogLevel.fromLevel(16));
        assertSame(AvLogLevel.AV_LOG_DEBUG, AvLogLevel.fromLevel(48));
        // The number 5 matches none of the levels checked above, and fromLevel answers such a
        // number with the trace level.
        assertSame(AvLogLevel.AV_LOG_TRACE, AvLogLevel.fromLevel(5));
    }

    @Test
    public void mergeTakesOnlyPositiveFields() {
        // The constructor order is width, frame rate, aspect ratio, duration, channels, start time
        // and end time, as the asserts below read them.
        MediaSettings settings = new MediaSettings(640, 30f, 1.5f, 1000, 2, 1.0, 9.0);
        // Only positive source values replace the current ones: 1280, 2000 and 2.5 win, while 0,
        // -1 and 0.0 leave 30, 1.5, 2 and 9.0 in place.
        settings.mergeFrom(new MediaSettings(1280, 0f, -1f, 2000, 0, 2.5, 0.0));
        assertEquals(1280, settings.width);
        assertEquals(30f, settings.frameRate, 0f);
        assertEquals(1.5f, settings.aspectRatio, 0f);
        assertEquals(2000, settings.duration);
        assertEquals(2, settings.channels);
        assertEquals(2.5, settings.startTime, 0.0);
        assertEquals(9.0, settings.endTime, 0.0);
        // A null source is a no-op rather than an error.
        settings.mergeFrom(null);
        assertEquals(1280, settings.width);
    }

    @Test
    public void clockGivesWallTime() {
        long before = System.currentTimeMillis();
        long now = new Clock().now();
        // Bracketing now() between two reads of System.currentTimeMillis shows it reads the wall
        // clock without fixing an exact value.
        assertTrue(before <= now && now <= System.currentTimeMillis());
    }

    @Test
    public void libraryDataJoinsTheContainersLibraries() {
        // Runnable::run is a same-thread executor, and the two intoSet components make up the
        // LibraryId set that create joins.
        ComponentRuntime container = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new LibraryVersion("fire-core", "19.0.0"), LibraryId.class),
                Component.intoSet(new LibraryVersion("fire-android", "28"), LibraryId.class));
        LibraryDataImpl data = (LibraryDataImpl) LibraryDataImpl.create(container);
        // The container's set order is not fixed, so either order is accepted; each entry is
        // name/version, and a single space separates entries.
        assertTrue(data.libraryString.equals("fire-core/19.0.0 fire-android/28")
                || data.libraryString.equals("fire-android/28 fire-core/19.0.0"));
        assertSame(LibraryRegistry.getInstance(), data.registry);

        Set<LibraryId> ordered = new LinkedHashSet<>(List.of(new LibraryVersion("a", "1.0"), new LibraryVersion("b", "2")));
        assertEquals("a/1.0 b/2", LibraryDataImpl.join(ordered));
        assertEquals("", LibraryDataImpl.join(Collections.emptySet()));
    }

    @Test
    public void registryIsOneInstanceWithALiveReadOnlyView() {
        LibraryRegistry registry = LibraryRegistry.getInstance();
        assertSame(registry, LibraryRegistry.getInstance());
        Set<LibraryId> view = registry.getLibraries();
        // Adding straight to the backing field shows that getLibraries returns a live view: the
        // view taken earlier sees the new entry, yet rejects writes of its own.
        registry.libraries.add(new LibraryVersion("x", "1"));
        assertTrue(view.contains(new LibraryVersion("x", "1")));
        assertThrows(UnsupportedOperationException.class, () -> view.add(new LibraryVersion("y", "1")));
    }

    @Test
    public void libraryVersionsAreEqualByNameAndVersion() {
        LibraryVersion a = new LibraryVersion("a", "1.0");
        assertEquals(a, new LibraryVersion("a", "1.0"));
        assertEquals(a.hashCode(), new LibraryVersion("a", "1.0").hashCode());
        assertNotEquals(a, new LibraryVersion("a", "1.1"));
        assertNotEquals(a, new LibraryVersion("b", "1.0"));
        assertNotEquals(a, "a/1.0");
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null)).getMessage());
    }

    @Test
    public void compatHelpersComputeAndBuildStrings() {
        assertEquals(11, CompatUtils.scaleAndOffset(7, 3, 2, 1));
        // The null is counted as the four characters of "null", and 4 plus 1 gives 5.
        assertEquals(5, CompatUtils.lengthPlus(null, 1));
        // The leading int never appears in the output; only the strings and ints after it are
        // appended, in turn.
        assertEquals("w=3 h=4", CompatUtils.buildStringWithInts(2, "w=", 3, " h=", 4));
        assertEquals("n7", CompatUtils.buildStringWithInt(0, "n", 7));
        assertEquals("abc", CompatUtils.buildStringThree(1, "a", "b", "c"));
        assertEquals("abcd!", CompatUtils.newBuilderWithFour(0, "a", "b", "c", "d").append('!').toString());
        // A null middle part comes out as the text null, as StringBuilder.append writes it.
        assertEquals("[null]", CompatUtils.joinFragment("[", null, "]"));
        StringBuilder builder = new StringBuilder("label:");
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The label gets a space, then the view's toString, its adapter, its layout manager and
        // its context; a fresh RecyclerView has neither adapter nor layout manager, hence the two
        // nulls.
        assertEquals("label: " + view + ", adapter:null, layout:null, context:" + view.getContext(),
                CompatUtils.appendViewLabel(view, builder));
        // getMessage is null even though "failed" and a cause are passed, so the message is not
        // taken from the arguments.
        assertNull(CompatUtils.newRemoteException("failed", new IllegalStateException()).getMessage());
    }

    @Test
    public void compatReadersLeaveJsonOpenAndRecycleParcel() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("[1, 2]"));
        // An empty list comes back for [1, 2], and the reader is left at the first number, inside
        // the open array.
        assertTrue(CompatUtils.readJsonArray(reader).isEmpty());
        assertEquals(JsonToken.NUMBER, reader.peek());

        Parcel parcel = Parcel.obtain();
        // A null binder is written, then rewound to position 0, so readBinder reads it back as
        // null.
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        assertNull(CompatUtils.readBinder(parcel));
    }

    @Test
    public void compatChecksRunBeforeLookupsAndWrites() {
        List<String> list = List.of("a", "b");
        // The last argument is the list index: 1 gives "b", and 2 is out of range and throws.
        assertEquals("b", CompatUtils.getEnumListItem(l0.STRING_LIST, 0, list, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> CompatUtils.getEnumListItem(l0.STRING_LIST, 0, list, 2));

        Map<String, m42> dest = new LinkedHashMap<>();
        m42 value = new m42();
        // The value is stored under the key just before it, "d"; the null third argument in the
        // next call fails its check before any put, so the map keeps its one entry.
        CompatUtils.putValidated("a", "b", value, "c", (LinkedHashMap) dest, "d", value);
        assertSame(value, dest.get("d"));
        assertThrows(NullPointerException.class,
                () -> CompatUtils.putValidated("a", "b", null, "c", (LinkedHashMap) dest, "e", value));
        assertEquals(1, dest.size());
    }
}
