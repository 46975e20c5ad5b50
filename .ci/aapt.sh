# Unpacks the AARs' classes and makes R and the resource APK with Debian's aapt (run by the pom).
set -euo pipefail
AARS=$TARGET/aars GEN=$TARGET/generated-sources/r RES_APK=$TARGET/android/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools" "$TARGET/android"
unpack_classes() { # $1 = aars dir, $2 = destination class dir
  local aar d jar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}/; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"classes.jar "$d"libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  done
  return 0
}
unpack_classes "$AARS/main" "$TARGET/classes"
unpack_classes "$AARS/test" "$TARGET/test-classes"
# the app's res first (it wins), then each AAR's res as an overlay; R for every library package, same ids
args=(package -f --auto-add-overlay -m -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$GEN" -F "$RES_APK" -S "$BASEDIR/src/main/res")
pkgs=()
for d in "$AARS"/main/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    args+=(-S "${d}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
  fi
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" "${args[@]}"
# Robolectric 4.18.1 reads these three keys
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
EOT
