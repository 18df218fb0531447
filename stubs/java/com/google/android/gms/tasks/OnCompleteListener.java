// Stand-in for Google Play services' tasks (not served by the registry), as Firebase's stand-ins
// return it.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
  void onComplete(@NonNull Task<T> task);
}
