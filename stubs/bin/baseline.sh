#!/bin/sh
# Stand-in for the console's baseline script. A baseline lists the files under the given
# folders (comma separated) with their checksums.
#   baseline.sh -g -d <folders> -o <file>                           writes the current baseline
#   baseline.sh -c -d <folders> -l <merged> -o <added> -r <deleted>  compares it with a merged one
mode= dirs= out= merged= deleted=
while [ $# -gt 0 ]; do
  case "$1" in
    -g|-c) mode=$1 ;;
    -d) shift; dirs=$1 ;;
    -o) shift; out=$1 ;;
    -l) shift; merged=$1 ;;
    -r) shift; deleted=$1 ;;
  esac
  shift
done
current() {
  echo "$dirs" | tr ',' '\n' | while read -r d; do
    [ -d "$d" ] && find "$d" -type f -exec md5sum {} +
  done | sort -k2
}
case "$mode" in
  -g) current > "$out" ;;
  -c) tmp=$(mktemp); current > "$tmp"; touch "$merged"
      sort "$merged" | comm -13 - "$(sort "$tmp" > "$tmp.s"; echo "$tmp.s")" > "$out"
      sed "s/^[^ ]*  //" "$tmp" | sort > "$tmp.n"; sed "s/^[^ ]*  //" "$merged" | sort | comm -23 - "$tmp.n" > "$deleted"
      rm -f "$tmp" "$tmp.s" "$tmp.n" ;;
  *) echo "usage: baseline.sh -g|-c -d folders ..." >&2; exit 1 ;;
esac
