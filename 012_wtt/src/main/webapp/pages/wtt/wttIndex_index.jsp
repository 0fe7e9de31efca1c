<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>WttIndexAction: index</title></head>
<body><h1>WttIndexAction: index</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
