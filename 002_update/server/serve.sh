#!/bin/sh
# Stand-in for the update server, which can't be had: zips the server's list (update.xml) and each
# folder under packages/ into ../target/update-server (update.zip, <package>.zip) and serves that
# folder over HTTP on 127.0.0.1:8765, the address rule/update.xml and update.xml point at.
set -e
cd "$(dirname "$0")"
out=../target/update-server
rm -rf "$out"
mkdir -p "$out"
python3 - "$out" <<'PY'
import os, sys, zipfile
out = sys.argv[1]
with zipfile.ZipFile(os.path.join(out, "update.zip"), "w") as z:
    z.write("update.xml", "update.xml")
for name in sorted(os.listdir("packages")):
    base = os.path.join("packages", name)
    with zipfile.ZipFile(os.path.join(out, name + ".zip"), "w") as z:
        for root, dirs, files in os.walk(base):
            for f in files:
                path = os.path.join(root, f)
                z.write(path, os.path.relpath(path, base))
PY
exec python3 -m http.server 8765 --bind 127.0.0.1 --directory "$out"
