#!/usr/bin/env bash
# Android part of the Maven build, run at generate-sources (see pom.xml):
#  - unpacks each AAR that maven-dependency-plugin copied to target/aars and puts its classes on the
#    class path (target/classes; androidx.test ones in target/test-classes, for the tests only);
#  - compiles every AAR's res and src/main/res with aapt2 and links them against Debian's
#    framework-res.apk into target/res.ap_, writing R.java for the app and each library package;
#  - writes the test_config.properties that Robolectric reads;
#  - mirrors into target/kotlin-src the sources that the pom's exclude list lets in, for kotlinc.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
work="$target/aar"
flat="$target/aapt"
gen="$target/generated-sources/r"
mkdir -p "$work" "$flat" "$target/classes" "$target/test-classes"

packages=()
libs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  out="$target/classes"
  case "$name" in androidx.test*) out="$target/test-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    libs+=(-R "$flat/$name.zip")
    packages+=("$pkg")
  fi
done

rm -f "$flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$target/res.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  -A "$base/src/main/assets" "${libs[@]}" -R "$flat/app.zip" --auto-add-overlay --java "$gen" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/res.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.fast.ax.autoclicker.automatictap
EOF

# kotlinc has no exclude list of its own: give it the same sources that javac gets.
python3 - "$base" "$target/kotlin-src" <<'EOF'
import os, re, shutil, sys
base, mirror = sys.argv[1], sys.argv[2]
pom = open(os.path.join(base, 'pom.xml'), encoding='utf-8').read()
block = re.search(r'<excludes>(.*?)</excludes>', pom, re.S)
patterns = re.findall(r'<exclude>(.*?)</exclude>', block.group(1)) if block else []
def regex(glob):
    out = ''
    for part in re.split(r'(\*\*/|\*\*|\*)', glob):
        out += {'**/': '(.*/)?', '**': '.*', '*': '[^/]*'}.get(part, re.escape(part))
    return re.compile(out + '$')
rules = [regex(p) for p in patterns]
shutil.rmtree(mirror, ignore_errors=True)
root = os.path.join(base, 'src/main/java')
for folder, _, names in os.walk(root):
    for name in names:
        path = os.path.relpath(os.path.join(folder, name), root)
        if any(r.match(path) for r in rules):
            continue
        os.makedirs(os.path.join(mirror, os.path.dirname(path)), exist_ok=True)
        shutil.copy2(os.path.join(root, path), os.path.join(mirror, path))
EOF
