/*
 * Adapts a wrapped object to the zzil interface by passing each overridden call straight to the
 * zzef given at construction and returning its result unchanged. The method names on the two sides
 * often differ (zzh calls zzm, zzv calls zzE, zzg calls zzi), so this class is the only place that
 * pairing is recorded. No state is held besides that one reference, and no call order is imposed.
 */
package analytics.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

// Forwards every measurement call to the wrapped SDK instance.
public final class MeasurementDelegate implements zzil {
    /**
     * Assigned once in the constructor and read by every method; being public and final, callers
     * can reach the wrapped object directly but cannot swap it.
     */
    public final zzef delegate;

    /**
     * The argument is not checked, so a null sdk only fails with a NullPointerException at the
     * first forwarded call.
     */
    public MeasurementDelegate(zzef sdk) {
        delegate = sdk;
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    @Nullable
    public final String zzh() {
        // From here the names shift: zzh, zzi, zzj and zzk forward to zzm, zzn, zzo and zzp
        // respectively.
        return delegate.zzm();
    }

    @Override
    @Nullable
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    @Nullable
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    @Nullable
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(@Nullable String first, @Nullable String second) {
        return delegate.zzq(first, second);
    }

    @Override
    public final Map zzo(@Nullable String first, @Nullable String second, boolean z) {
        // The boolean is passed through untouched along with both nullable strings.
        return delegate.zzr(first, second, z);
    }

    @Override
    public final void zzp(String name) {
        delegate.zzv(name);
    }

    @Override
    public final void zzq(String first, @Nullable String second, @Nullable Bundle bundle) {
        delegate.zzw(first, second, bundle);
    }

    @Override
    public final void zzr(String name) {
        delegate.zzx(name);
    }

    @Override
    public final void zzs(String first, String second, Bundle bundle) {
        delegate.zzz(first, second, bundle);
    }

    @Override
    public final void zzt(String first, String second, Bundle bundle, long value) {
        delegate.zzA(first, second, bundle, value);
    }

    @Override
    public final void zzu(zzhg listener) {
        // zzu and zzx both take a zzhg but forward to different targets (zzC and zzP), so swapping
        // them changes behaviour.
        delegate.zzC(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzhf handler) {
        delegate.zzK(handler);
    }

    @Override
    public final void zzx(zzhg listener) {
        delegate.zzP(listener);
    }

    @Override
    public final int zza(String name) {
        return delegate.zza(name);
    }

    @Override
    @Nullable
    public final Object zzg(int i) {
        // Returns whatever zzi yields for the index, which may be null.
        return delegate.zzi(i);
    }
}
