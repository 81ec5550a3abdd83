#!/usr/bin/env bash
# Installs the Debian packages the build needs if they are missing:
#   aapt                   - Android Asset Packaging Tool 1 (Debian 1:10.0.0+r36, i.e. API 29)
#   android-framework-res  - /usr/share/android-framework-res/framework-res.apk (aapt's -I)
#   unzip                  - used by tools/android-resources.sh
# Run by Maven in the 'initialize' phase (exec-maven-plugin); safe to run by hand.
set -euo pipefail
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
[ ${#need[@]} -eq 0 ] && exit 0

SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO="sudo"
echo "ensure-aapt: installing ${need[*]} with apt-get" >&2
log=$(mktemp)
export DEBIAN_FRONTEND=noninteractive
if ! { $SUDO apt-get update -q && $SUDO apt-get install -y -q --no-install-recommends "${need[@]}"; } >"$log" 2>&1; then
  cat "$log" >&2
  echo "ensure-aapt: apt-get failed" >&2
  exit 1
fi
rm -f "$log"
